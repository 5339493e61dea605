/*
 * Runs an editing screen whose EditText uses a bundled regional font and keeps the system soft
 * keyboard hidden after taps and long presses, so text arrives through on-screen keys instead.
 * AddText writes a key's tag text over the current selection. Tool views dispatch delete and enter
 * key events, copy, cut and paste through one captured ClipboardManager, select all, open a web
 * search for the text, or share it. Every action reads and edits the EditText's live Editable and
 * its selection bounds.
 */
package com.lorbetra.Malayalam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Editable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnLongClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class MalayalMain extends Activity {

	EditText edittext;
	TextView title;
	Button b1;
	Button tra;
	Boolean hornflag = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.malayal);

		// Declared final so the anonymous listeners below can capture it. Copy, cut and paste all
		// share this one instance.
		final ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

		/* FIND THE EDITTEXT AND TITLE VIEW FROM THE LAYOUT */
		edittext = findViewById(R.id.edit_text);
		title = findViewById(R.id.title);

		/* GET THE FONT PATH FROM ASSETS */
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/DroidSansRegionalAAD.ttf");

		/* SET THE FONT TO THE EDITTEXT */
		edittext.setTypeface(tf);

		// A tap still moves the cursor, but the system keyboard is closed again each time.
		edittext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);

			}

		});
		edittext.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				Log.d("edittextOnFocus", "********************************");

			}
		});
		// Returning true consumes the long press, so the default long-press handling does not run
		// after the keyboard is hidden.
		edittext.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
				return true;
			}
		});

		ImageView keyback = findViewById(R.id.key_back);
		// Only a key-down DEL is sent. The EditText handles it like a hardware backspace, removing
		// the character before the cursor or the selected text.
		keyback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// dispatchKeyEvent
				edittext.dispatchKeyEvent(new KeyEvent(
						KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
			}
		});

		Button keyenter = findViewById(R.id.keyenter);
		keyenter.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// dispatchKeyEvent
				edittext.dispatchKeyEvent(new KeyEvent(
						KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
			}
		});

		ImageView keysearch = findViewById(R.id.key_search);
		keysearch.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Empty text shows a toast instead of a search. Uri.encode percent-escapes the
				// query, so "a b" becomes "a%20b", and non-ASCII letters become UTF-8 escapes.
				if (!edittext.getText().toString().equals("")) {
					Uri uriUrl = Uri
							.parse("http://www.google.co.in/search?q=" + Uri.encode(edittext.getText().toString()));
					Intent launchBrowser = new Intent(Intent.ACTION_VIEW,
							uriUrl);
					startActivity(launchBrowser);
				} else {
					Toast.makeText(MalayalMain.this, "Field cannot be blank",
							Toast.LENGTH_LONG).show();
				}
			}
		});
//share image
		ImageView btnshare = findViewById(R.id.btn_share);
		btnshare.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!edittext.getText().toString().equals("")) {

					ShareText();
				} else {
					Toast.makeText(MalayalMain.this, "Field cannot be blank",
							Toast.LENGTH_LONG).show();
				}
			}
		});

		ImageView keypaste = findViewById(R.id.key_paste);
		keypaste.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (clipboard.hasText()) {
					// The clip is inserted at the selection start, which can be either end of a
					// backwards selection. Selected text is not replaced: with "ab" selected from
					// 1 to 2, pasting "x" gives "axb".
					int start = edittext.getSelectionStart();
					Editable str = edittext.getText();
					str.insert(start, clipboard.getText().toString());
				} else {
					Toast.makeText(MalayalMain.this, "Nothing to paste",
							Toast.LENGTH_LONG).show();
				}
			}
		});

		ImageView keycopy = findViewById(R.id.key_copy);
		keycopy.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				CharSequence temp;
				// The selection start exceeds the end when text was selected backwards, so both
				// orders are handled. With start 5 and end 2, characters 2 to 5 are copied. Equal
				// bounds mean nothing is selected.
				if (edittext.getSelectionEnd() > edittext.getSelectionStart()) {
					temp = edittext.getText().subSequence(
							edittext.getSelectionStart(),
							edittext.getSelectionEnd());
					clipboard.setText(temp);
				} else if (edittext.getSelectionEnd() < edittext
						.getSelectionStart()) {
					temp = edittext.getText().subSequence(
							edittext.getSelectionEnd(),
							edittext.getSelectionStart());
					clipboard.setText(temp);
				} else {
					Toast.makeText(MalayalMain.this, "Please select the text",
							Toast.LENGTH_LONG).show();
				}
			}
		});

		ImageView keycut = findViewById(R.id.key_cut);
		keycut.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Editable str = edittext.getText();
				CharSequence temp;
				if (edittext.getSelectionEnd() > edittext.getSelectionStart()) {

					// The text is read before the replace, because afterwards the same range no
					// longer holds the cut characters.
					temp = edittext.getText().subSequence(
							edittext.getSelectionStart(),
							edittext.getSelectionEnd());
					// Replacing the range with an empty source (0 to 0) deletes it.
					str.replace(edittext.getSelectionStart(),
							edittext.getSelectionEnd(), "", 0, 0);
					clipboard.setText(temp);
				} else if (edittext.getSelectionEnd() < edittext
						.getSelectionStart()) {
					temp = edittext.getText().subSequence(
							edittext.getSelectionEnd(),
							edittext.getSelectionStart());
					str.replace(edittext.getSelectionEnd(),
							edittext.getSelectionStart(), "", 0, 0);
					clipboard.setText(temp);
				} else {
					Toast.makeText(MalayalMain.this, "Please select the text",
							Toast.LENGTH_LONG).show();
				}
			}
		});

		ImageView keyselectall = findViewById(R.id.key_selectall);
		keyselectall.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				edittext.selectAll();
			}
		});

	}

	/* INSERT THE KEY'S TAG TEXT IN PLACE OF THE CURRENT SELECTION */
	public void AddText(View code) {
		// The tag must be set, or toString throws a NullPointerException.
		String unicode = code.getTag().toString();

		int start = edittext.getSelectionStart();
		int end = edittext.getSelectionEnd();
		// Min and max make backwards selections work: start 4 and end 1 replace characters 1 to 4.
		// With a plain cursor at 3, both bounds are 3, so the text is simply inserted.
		edittext.getText().replace(Math.min(start, end), Math.max(start, end),
				unicode, 0, unicode.length());
	}

	public void ShareText() {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		// Appends a space and the hashtag to the shared text.
		sharingIntent.putExtra(Intent.EXTRA_TEXT, edittext.getText().toString()+" "+"#Malayalam");
		// The chooser shows an app picker titled "Share via" on every share instead of using a
		// default app.
		startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

}
