/*
 * Modal dialog built from an AlertDialogLayout, whose close button either signals the platform
 * exit notifier or ends the app. Both constructors load the qk_game_style_loading style by name,
 * block cancellation, set the layout as content and then wire the button found by id 10004.
 */
package com.qk.plugin.qkfx;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zsgfgamexiaomi.Platform;

public class AlertDialog extends Dialog {
	private Button closeButton;
	private Activity mActivity; 

    public AlertDialog(Activity activity) {
        // The style id is resolved at runtime by name from the activity's package. getIdentifier
        // returns 0 when the style is absent, which leaves the default dialog theme.
        super(activity,activity.getResources().getIdentifier("qk_game_style_loading", "style", activity.getPackageName()));
        mActivity=activity;
        // Not cancelable, so back presses and outside taps do not dismiss it. The key listener
        // returns false, which leaves keys to that default handling.
        this.setCancelable(false);
        this.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });

        AlertDialogLayout layout = new AlertDialogLayout(activity);
        ViewGroup.LayoutParams params = layout.getMyLayoutParams();
        
        this.setContentView(layout,params);
        
        // Looked up after setContentView because the view tree exists only then. If no view has id
        // 10004, the dialog has no exit control.
        closeButton = findViewById(10004);
        if(closeButton!=null)
        {
        	closeButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (Platform.getInstance().getExitNotifier() != null) {
						Platform.getInstance().getExitNotifier().onSuccess();
					} else {
					    mActivity.finish();
						System.exit(0);
					}
				}
			});
        }
       
    }
    
    public AlertDialog(AlertDialogLayout layout) {
    	// Same setup from an existing layout. mActivity stays null here, and this click handler
    	// only calls the exit notifier, doing nothing when none is set.
    	super(layout.getContext(),layout.getContext().getResources().getIdentifier("qk_game_style_loading", "style", layout.getContext().getPackageName()));
    	this.setCancelable(false);
        this.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
        
        this.setContentView(layout,layout.getMyLayoutParams());
        
        closeButton = findViewById(10004);
        if(closeButton!=null)
        {
        	closeButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (Platform.getInstance().getExitNotifier() != null) {
						Platform.getInstance().getExitNotifier().onSuccess();
					} 
				}
			});
        }
	}

	public void show() {
        super.show();
    }
    
   
}
