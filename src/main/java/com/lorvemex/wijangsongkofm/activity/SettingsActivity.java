/*
 * Builds a settings screen whose rows each run one action: showing a version sheet, composing a
 * support email, asking for runtime permissions through a sheet, or opening the legal pages.
 * onCreate sets up the toolbar, applies window insets, fills each row through setupSettingsItem
 * and registers the permission launcher. A permission request goes from showPermissionsSheet to a
 * PermissionSheet, whose listener calls launchPermissionRequest to start the launcher, and the
 * answers come back to onPermissionResult as a toast.
 */
package com.lorvemex.wijangsongkofm.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;
import util.WindowInsetsHelper;
import app.radio.DrawableIds;
import app.radio.LayoutIds;
import app.radio.ViewIds;
import kotlin.Unit;
import app.sheet.PermissionSheet;
import app.sheet.VersionSheet;

import java.util.Map;

public class SettingsActivity extends AppCompatActivity {

    // Untuk meminta beberapa izin sekaligus
    private ActivityResultLauncher<String[]> permissionLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A permissions sheet that the framework recreates with this activity gets its listener
        // again.
        getSupportFragmentManager().addFragmentOnAttachListener((manager, fragment) -> {
            if (fragment instanceof PermissionSheet) {
                PermissionSheet sheet = (PermissionSheet) fragment;
                // The sheet's own permission list is used here, because the local array captured
                // in showPermissionsSheet is gone once the activity is recreated.
                sheet.setListener(() -> launchPermissionRequest(sheet.getPermissions()));
            }
        });
        // The attach listener is added before super.onCreate because that call restores saved
        // fragments, and a sheet restored there would otherwise attach before anyone is listening.
        super.onCreate(savedInstanceState);
        // Menghubungkan Activity dengan layout pengaturan
        setContentView(LayoutIds.activitySettings);

        // Menemukan dan mengatur Toolbar sebagai ActionBar
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);

        // Mengaktifkan tombol kembali (back button) di Toolbar dan memberi judul
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Settings");
        }
        // The toolbar's back arrow closes this screen through onNavigateUpClicked instead of
        // navigating to a parent screen.
        toolbar.setNavigationOnClickListener(view -> onNavigateUpClicked(view));

        // Menerapkan insets jendela pada konten utama
        View mainContent = findViewById(ViewIds.mainContent);
        WindowInsetsHelper.applyWindowInsets(this, mainContent);

        // Menyiapkan setiap item dalam daftar pengaturan
        setupSettingsItem(findViewById(ViewIds.aboutItem), DrawableIds.aboutIcon,
                "Tentang Aplikasi", this::showAppInfoSheet);

        setupSettingsItem(findViewById(ViewIds.supportItem), DrawableIds.supportIcon,
                "Bantuan & Dukungan", this::sendSupportEmail);

        setupSettingsItem(findViewById(ViewIds.permissionsItem), DrawableIds.permissionsIcon,
                "Izin Aplikasi", this::showPermissionsSheet);

        setupSettingsItem(findViewById(ViewIds.termsItem), DrawableIds.termsIcon,
                "Ketentuan Pengguna", this::openTermsOfUse);

        setupSettingsItem(findViewById(ViewIds.privacyItem), DrawableIds.privacyIcon,
                "Kebijakan Privasi", this::openPrivacyPolicy);

        // Penanganan hasil dari permintaan izin
        permissionLauncher = registerForActivityResult(
                new RequestMultiplePermissions(),
                this::onPermissionResult
        );
    }

    // Membuka halaman Syarat Penggunaan
    private void openTermsOfUse() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.station.example/legal/terms_of_use.html"));
        startActivity(intent);
    }

    // Membuka halaman Kebijakan Privasi
    private void openPrivacyPolicy() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.station.example/legal/privacy_policy.html"));
        startActivity(intent);
    }

    /**
     * Hands the permission names to the launcher registered in onCreate, which shows the system
     * prompt and later delivers the answers to onPermissionResult. The Unit return type lets it be
     * the body of the sheet's listener lambda.
     */
    private Unit launchPermissionRequest(String[] permissions) {
        permissionLauncher.launch(permissions);
        return null;
    }

    /**
     * Each row view must contain children with the itemIcon and itemTitle ids, because both are
     * used without a null check. The whole row, not just the icon or title, receives the click.
     */
    private void setupSettingsItem(View settingItemView, int iconResId,
                                   String title, Runnable action) {

        ImageView icon = settingItemView.findViewById(ViewIds.itemIcon);
        TextView titleText = settingItemView.findViewById(ViewIds.itemTitle);

        icon.setImageResource(iconResId);
        titleText.setText(title);

        settingItemView.setOnClickListener(v -> action.run());
    }

    // Callback untuk hasil permintaan izin
    private void onPermissionResult(Map<String, Boolean> result) {
        // The flag starts true and only a false value clears it, so an empty result map counts as
        // all granted. For example, {CAMERA=true, RECORD_AUDIO=false} stops at RECORD_AUDIO and
        // shows the second toast.
        boolean allPermissionsGranted = true;
        for (Boolean isGranted : result.values()) {
            if (!isGranted) {
                allPermissionsGranted = false;
                break;
            }
        }

        if (allPermissionsGranted) {
            Toast.makeText(this, "Semua izin diberikan, Anda bisa menggunakan aplikasi ini dengan fitur yang membutuhkan izin tersebut.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Beberapa izin tidak diberikan. Fitur mungkin tidak berfungsi.", Toast.LENGTH_SHORT).show();
        }
    }

    // Callback ketika tombol kembali di Toolbar diklik
    private void onNavigateUpClicked(View v) {
        finish();
    }

    // --- Fungsi untuk tampilkan Bottom Sheet ---
    private void showAppInfoSheet() {
        // A new sheet is created and shown on every tap.
        VersionSheet infoSheet = new VersionSheet();
        infoSheet.show(
                getSupportFragmentManager(),
                "AppInfoBottomSheetDialog"
        );
    }

    private void sendSupportEmail() {
        // A mailto URI with ACTION_SENDTO limits the choices to email apps, and the chooser asks
        // the user which one to use each time.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "help@station.example", null)
        );
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Dukungan Aplikasi Radio");
        startActivity(Intent.createChooser(emailIntent, "Kirim email via:"));
    }

    /**
     * Picks the permissions to request by API level, hands them to a new sheet and shows it. The
     * sheet's listener starts the actual request.
     */
    public void showPermissionsSheet() {
        String[] permissions;
        // POST_NOTIFICATIONS exists only from API 33 (TIRAMISU), so it is included only there. API
        // 33 asks for four permissions and API 32 for three.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA,
                    Manifest.permission.POST_NOTIFICATIONS
            };
        } else {
            permissions = new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA
            };
        }
        PermissionSheet permissionsSheet = new PermissionSheet(permissions);
        permissionsSheet.setListener(() -> launchPermissionRequest(permissions));
        // getTag() is read before the sheet is added, while a fragment's tag is still null, so the
        // sheet is shown without a tag.
        permissionsSheet.show(
                getSupportFragmentManager(),
                permissionsSheet.getTag()
        );
    }
}
