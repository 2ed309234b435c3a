// Stand-in for the CFAlertDialog library (com.crowdfire.cfalertdialog), written for this app:
// an AlertDialog with a title, a message and a vertical list of buttons, placed at the top,
// centre or bottom of the screen. Action styles and alignments are accepted and not drawn.
package com.crowdfire.cfalertdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class CFAlertDialog {

    public enum CFAlertStyle { NOTIFICATION, ALERT, BOTTOM_SHEET }

    public enum CFAlertActionStyle { DEFAULT, NEGATIVE, POSITIVE }

    public enum CFAlertActionAlignment { START, END, CENTER, JUSTIFIED }

    public static class Builder {

        private final Context context;
        private final List<Action> actions = new ArrayList<>();
        private CFAlertStyle style = CFAlertStyle.ALERT;
        private boolean cancelable = true;
        private CharSequence title;
        private CharSequence message;
        private DialogInterface.OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDialogStyle(CFAlertStyle style) {
            this.style = style;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int resId) {
            this.message = context.getText(resId);
            return this;
        }

        public Builder addButton(String text, int textColor, int backgroundColor, CFAlertActionStyle style,
                                 CFAlertActionAlignment alignment, DialogInterface.OnClickListener listener) {
            actions.add(new Action(text, textColor, backgroundColor, listener));
            return this;
        }

        public Builder onDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /**
         * Returns a plain AlertDialog, while the library's Builder.show() returns its own
         * CFAlertDialog type.
         */
        public AlertDialog show() {
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.VERTICAL);
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .setView(buttons)
                    .setOnDismissListener(dismissListener)
                    .create();
            for (int i = 0; i < actions.size(); i++) {
                Action action = actions.get(i);
                int which = i;
                Button button = new Button(context);
                button.setText(action.text);
                if (action.textColor != -1) {
                    button.setTextColor(action.textColor);
                }
                if (action.backgroundColor != -1) {
                    button.setBackgroundColor(action.backgroundColor);
                }
                button.setOnClickListener(v -> {
                    if (action.listener != null) {
                        action.listener.onClick(dialog, which);
                    }
                });
                buttons.addView(button, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            dialog.getWindow().setGravity(style == CFAlertStyle.BOTTOM_SHEET ? Gravity.BOTTOM
                    : style == CFAlertStyle.NOTIFICATION ? Gravity.TOP : Gravity.CENTER);
            dialog.show();
            return dialog;
        }
    }

    private static class Action {
        final String text;
        final int textColor;
        final int backgroundColor;
        final DialogInterface.OnClickListener listener;

        Action(String text, int textColor, int backgroundColor, DialogInterface.OnClickListener listener) {
            this.text = text;
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
            this.listener = listener;
        }
    }
}
