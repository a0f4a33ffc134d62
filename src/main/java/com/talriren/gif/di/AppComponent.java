/*
 * Declares one injection entry point for each screen and fragment that receives dependencies; an
 * implementation fills the target's injectable fields from its object graph. Those fields stay
 * unset until the matching method has been called with the target instance.
 */
package com.talriren.gif.di;

import com.talriren.gif.activity.CameraActivity;
import com.talriren.gif.activity.EditorActivity;
import com.talriren.gif.activity.GifViewerActivity;
import com.talriren.gif.activity.HomeActivity;
import com.talriren.gif.activity.ReArrangeActivity;
import com.talriren.gif.activity.SplashActivity;
import com.talriren.gif.activity.VideoActivity;
import com.talriren.gif.frag.CreateGifFragment;
import com.talriren.gif.frag.GiphyGifsFragment;

public interface AppComponent {
    void injectCameraActivity(CameraActivity cameraActivity);

    void injectCreateGifFragment(CreateGifFragment createGifFragment);

    void injectEditorActivity(EditorActivity editorActivity);

    void injectGifViewerActivity(GifViewerActivity gifViewerActivity);

    void injectGiphyGifsFragment(GiphyGifsFragment giphyGifsFragment);

    void injectHomeActivity(HomeActivity homeActivity);

    void injectReArrangeActivity(ReArrangeActivity reArrangeActivity);

    /**
     * SplashActivity has an entry point even though the component implementation injects nothing
     * into it.
     */
    void injectSplashActivity(SplashActivity splashActivity);

    void injectVideoActivity(VideoActivity videoActivity);
}
