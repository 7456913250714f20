/*
 * Hosts the Unity player and lays a full-screen splash image over it, then forwards lifecycle,
 * intent, result, back-press and configuration callbacks to an ActivityProxyObjectHelper. The
 * splash container is kept in the static NativeAPI.progressView, so it is built only while that
 * field is null. hideSplash later removes the image.
 */
package com.tellenex.androidnative;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.unity3d.player.UnityPlayerNativeActivity;

public class AGMainGameActivity extends UnityPlayerNativeActivity {
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Only an instance that finds progressView null builds the overlay. Any later instance
        // leaves its own splash field null, so its hideSplash does nothing.
        if(NativeAPI.progressView == null)
        {
			RelativeLayout layout = new RelativeLayout(this);
	        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	        mUnityPlayer.addView(layout);
	        layout.setVisibility(View.VISIBLE);
	    
	        // Null when no "logo" drawable is found. The empty layout is still added and stored.
	        splash = createSplash();
	    
	        if(splash != null)
	        {
	    	    layout.addView(splash);
	        }
	        
	        // Stored even without a splash image, so the overlay is not rebuilt on later creation.
	        NativeAPI.progressView = layout;
        }
        
        try
        {
        	proxyHelper = new ActivityProxyObjectHelper(this);
        	proxyHelper.onCreate(savedInstanceState);
        }
	    catch(Exception e)
	    {
	    	Log.i("TelleNex", "Failed to create proxyHelper: " + e.getMessage());
	    }
    }
    
    ActivityProxyObjectHelper proxyHelper;
    View splash = null;

    public void hideSplash()
    {
			// Views may only be changed on the UI thread, and callers may be on another thread.
			runOnUiThread(new Runnable() {
				public void run() {
    	// Clearing splash makes any repeat call a no-op.
    	if(NativeAPI.progressView != null && splash != null)
    	{
			splash.setVisibility(View.INVISIBLE);
			NativeAPI.progressView.removeView(splash);
			splash = null;
    	}
				}
			});
    }
    protected View createSplash()
    {
    	ImageView 	splashView = null;
    	// A result of 0 is treated as no drawable, so no view is made.
    	int splashScreenResID = Helpers.getDrawableResource(getApplicationContext(), "logo");
        
        if(splashScreenResID != 0)
        {
        	splashView = new ImageView(this);
        	splashView.setImageResource(splashScreenResID);
	        splashView.setId(splashScreenResID);
	        // Fills the screen while keeping the image's aspect ratio, cropping whatever
	        // overflows.
	        splashView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	        splashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        
        return splashView;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	proxyHelper.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    protected void onNewIntent(Intent intent)
    {
    	proxyHelper.onNewIntent(intent);
    	super.onNewIntent(intent);
    }

    @Override
    protected void onStart()
    {
    	super.onStart();
    	proxyHelper.onStart();
    }

    @Override
    protected void onStop()
    {
    	// Teardown calls the helper before super, mirroring onStart, where the helper runs after
    	// super.
    	proxyHelper.onStop();
    	super.onStop();
    }

    @Override
    protected void onDestroy()
    {
    	proxyHelper.onDestroy();
    	super.onDestroy();
    }

    @Override
    protected void onRestart() 
    {
    	super.onRestart();
    	proxyHelper.onRestart();
    }

    @Override
    public void onPause()
    {
    	super.onPause();
    	proxyHelper.onPause();
    }

    @Override
    public void onResume()
    {
    	super.onResume();
    	proxyHelper.onResume();
    }

    @Override
    public void onBackPressed() 
    {
    	// super is not called, so the default finish on back is skipped and the helper alone
    	// decides what back does.
    	proxyHelper.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
    	// The helper writes its state before super saves the bundle.
    	proxyHelper.onSaveInstanceState(outState);
    	super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
    	super.onRestoreInstanceState(savedInstanceState);
    	proxyHelper.onRestoreInstanceState(savedInstanceState);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
    	super.onConfigurationChanged(newConfig);
    	proxyHelper.onConfigurationChanged(newConfig);
    }

}
