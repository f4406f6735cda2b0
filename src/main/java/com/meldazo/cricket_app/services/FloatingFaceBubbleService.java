/*
 * Shows a floating overlay window that holds a video player and a close image. onCreate inflates
 * the layout and adds it to the window manager at the top left. It then wires click, touch, error
 * and drag listeners and starts streaming a fixed remote video. The static getWindowManager gives
 * code outside the class the window manager that holds the bubble.
 */
package com.meldazo.cricket_app.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.meldazo.cricket_app.R;

import unnamed.BubbleClickListener;
import unnamed.BubbleDragTouchListener;
import unnamed.BubbleMediaErrorListener;
import unnamed.BubbleTouchListener;

/**
 * This class is used to create floating videoview
 *
 */
public class FloatingFaceBubbleService extends Service {

    public static WindowManager getWindowManager(FloatingFaceBubbleService service){
        return service.windowManager;
    }
    private WindowManager windowManager;
    private LinearLayout bubbleView;

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Width is a fixed 700 pixels, and the height wraps the inflated layout.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(700,WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,WindowManager.LayoutParams.TYPE_PHONE,WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY);
        // Assigning replaces every flag: the window takes no key focus and lets touches outside it
        // through to the apps below, and it is told of those touches.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        params.format = PixelFormat.TRANSPARENT ;
        // With top-left gravity, x and y are offsets from the screen's left and top edges, so the
        // bubble starts flush left and 100 pixels down.
        params.gravity= Gravity.TOP | Gravity.LEFT;
        params.x =0;
        params.y =100;


        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, because the window manager becomes its parent in addView below.
        bubbleView = (LinearLayout) inflater.inflate(R.layout.floating_video_player_layout, null);
        ImageView closeButtonCollapsed = (ImageView) bubbleView.findViewById(R.id.image_view);
        closeButtonCollapsed.setOnClickListener(new BubbleClickListener(this));


        // registering video view
        VideoView videoView = (VideoView) bubbleView.findViewById(R.id.webview);
        // The view is added before playback and the remaining listeners are set up, and this same
        // params object is later given to the drag listener.
        windowManager.addView(bubbleView, params);
        videoView.setOnTouchListener(new BubbleTouchListener(this));


           // The controller is anchored to the video view and drives it. It is hidden right after
           // playback starts.
           MediaController mediaController = new MediaController(this);
           mediaController.setAnchorView(videoView);
           mediaController.setMediaPlayer(videoView);
        videoView.requestFocus();

           videoView.setMediaController(mediaController);
           videoView.setVideoURI(Uri.parse("https://fbcdn-video-a-a.akamaihd.net/hvideo-ak-xtp1/v/t42.1790-2/11271132_743785899052357_1596724577_n.mp4?efg=eyJxZSI6ImZiY2RuX3ZpZGVvX3JhdGVsaW1pdF9yb2xsb3V0Mix2X3JvbGxvdXQiLCJybHIiOjUxNCwicmxhIjoyNDUwfQ%3D%3D&rl=514&vabr=286&oh=85e49712040abd37b7b39a1767699c50&oe=55651F60&__gda__=1432692147_b1074d1e046ba4260924802e64fb2871"));
           videoView.setOnErrorListener(new BubbleMediaErrorListener(this));
           videoView.start();

           mediaController.hide();


        try {
            // Exceptions from creating or attaching the drag listener are printed, and the bubble
            // then stays without that listener.
            bubbleView.setOnTouchListener(new BubbleDragTouchListener(this,params));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients that bind get no binder; the service does its work when
        // started.
        return null;
    }

}
