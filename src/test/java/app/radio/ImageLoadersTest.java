/*
 * Checks that ImageLoaders hands out the app's generated Glide request manager. Its builders must
 * start with the placeholder image for both loading and errors, and its default options must keep
 * the app's own options type.
 */
package app.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadersTest {

    @After
    public void tearDown() {
        // Resets Glide's singleton so that each test builds its own.
        Glide.tearDown();
    }

    @Test
    public void loaderIsTheAppsGlideApiWithItsDefaults() throws Exception {
        GlideRequests loader = ImageLoaders.getLoader(RuntimeEnvironment.getApplication());
        GlideRequestBuilder<?> builder = loader.load("http://127.0.0.1/a.png");
        assertEquals(DrawableIds.placeholder, builder.getPlaceholderId());
        assertEquals(DrawableIds.placeholder, builder.getErrorId());

        loader.setDefaultRequestOptions(new RequestOptions().override(8));
        // The default options are read through reflection with setAccessible.
        Method defaults = RequestManager.class.getDeclaredMethod("getDefaultRequestOptions");
        defaults.setAccessible(true);
        RequestOptions options = (RequestOptions) defaults.invoke(loader);
        // setDefaultRequestOptions must turn plain RequestOptions into AppRequestOptions while
        // keeping the override width of 8.
        assertTrue(options instanceof AppRequestOptions);
        assertEquals(8, options.getOverrideWidth());
    }
}
