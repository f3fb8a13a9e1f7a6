/*
 * Builds a themed dialog from the dialog layout. The Builder collects a title and two button
 * labels with their listeners, and create later fills four text views and two buttons with them,
 * each in a given typeface. Setters may be called in any order before create, because create reads
 * the fields only when it runs. Button touches go to the stored DialogInterface listeners, so the
 * dialog stays open unless a listener dismisses it.
 */
package com.VelvoZa;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

/**
 * A dialog on the dialog layout: a title, a message between two stars and two buttons.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String title;
		private String positiveButtonText, negativeButtonText;
		private DialogInterface.OnClickListener positiveButtonClickListener, negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			positiveButtonText = text;
			positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			negativeButtonText = text;
			negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * Builds the dialog: the title in titleFont, the message between star1 and star2 in
		 * textFont, and theme the dialog's theme (0 for the platform's default).
		 */
		public CustomDialog create(Typeface titleFont, Typeface textFont, String star1, String message, String star2, int theme) {
			final CustomDialog dialog = new CustomDialog(context, theme);
			// The content view must be set before the setText and setButton calls, because their
			// findViewById lookups search this layout.
			dialog.setContentView(R.layout.dialog);

			setText(dialog, R.id.title, title, titleFont);
			setText(dialog, R.id.txttitleEtoile1, star1, textFont);
			setText(dialog, R.id.txttitleMessage, message, textFont);
			setText(dialog, R.id.txttitleEtoile2, star2, textFont);

			// Passing BUTTON_POSITIVE or BUTTON_NEGATIVE lets one listener shared by both buttons
			// tell which button was pressed.
			setButton(dialog, R.id.positiveButton, positiveButtonText, textFont, positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
			setButton(dialog, R.id.negativeButton, negativeButtonText, textFont, negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
			return dialog;
		}

		private void setText(Dialog dialog, int id, String text, Typeface font) {
			// Buttons also go through this cast, since Button extends TextView.
			TextView view = (TextView) dialog.findViewById(id);
			view.setText(text);
			view.setTypeface(font);
		}

		/**
		 * The listener gets the dialog itself and the which constant given here. Nothing in this
		 * method dismisses the dialog.
		 */
		private void setButton(final Dialog dialog, int id, String text, Typeface font, final DialogInterface.OnClickListener listener, final int which) {
			setText(dialog, id, text, font);
			dialog.findViewById(id).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					listener.onClick(dialog, which);
				}
			});
		}
	}
}
