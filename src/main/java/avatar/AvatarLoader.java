/*
 * Loads the current Firebase user's photo into the avatar view once, at construction. The
 * constructor does the whole job, so creating the object is the call.
 */
package avatar;

import android.content.Context;
import android.widget.ImageView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.radio.ImageLoaders;

/**
 * Shows the signed-in user's photo on the avatar view. Without a signed-in user or a photo, the
 * view keeps its own image.
 */
public class AvatarLoader {

    public AvatarLoader(ImageView avatarView, Context context) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null && user.getPhotoUrl() != null) {
            ImageLoaders.getLoader(context).load(user.getPhotoUrl()).into(avatarView);
        }
    }
}
