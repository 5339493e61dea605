/*
 * Robolectric tests of the keyboard screen, one per job, each on a fresh activity built in setUp.
 * Typing goes through the helper type, which clicks keyboard children whose tag is the text they
 * insert. The helper select sets the EditText's selection directly. Assertions then read the box's
 * text, the clipboard, the latest toast and the intents the activity started.
 */
package com.lorbetra.Malayalam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Selection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Each job of the keyboard screen, driven through the views of layout malayal. */
@RunWith(RobolectricTestRunner.class)
public class MalayalMainTest {

	/**
	 * These fields are rebuilt before every test, so each test starts with an empty box and no
	 * selection.
	 */
	private MalayalMain activity;
	private EditText text;
	private ClipboardManager clipboard;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(MalayalMain.class).setup().get();
		text = activity.findViewById(R.id.edit_text);
		clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
	}

	/**
	 * A missing tag makes findViewWithTag return null, so the click throws instead of silently
	 * typing nothing.
	 */
	private void type(String... keys) {
		for (String key : keys) {
			activity.findViewById(R.id.keyboard).findViewWithTag(key).performClick();
		}
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * Selection.setSelection accepts start greater than end, which gives a backwards selection
	 * like a leftward drag; the tests use this to cover both orders.
	 */
	private void select(int start, int end) {
		Selection.setSelection(text.getText(), start, end);
	}

	@Test
	public void keysTypeTheirTextOverAnySelection() {
		type("മ", "ല", "യ", "ാ", "ള", "ം", " ", "?");
		assertEquals("മലയാളം ?", text.getText().toString());

		// The typed text is 8 chars long, so indices 6 to 8 cover the space and "?", and the key
		// replaces them.
		select(8, 6); // backwards, over " ?"
		type("ൻ");
		assertEquals("മലയാളംൻ", text.getText().toString());
	}

	@Test
	public void enterAddsLineAndBackDeletesCharacterBeforeCursor() {
		type("ക", "ട");
		click(R.id.keyenter);
		type("ല");
		assertEquals("കട\nല", text.getText().toString());
		// The first back removes ല and the second removes the newline.
		click(R.id.key_back);
		click(R.id.key_back);
		assertEquals("കട", text.getText().toString());
	}

	@Test
	public void textBoxShowsFontAndKeepsSoftKeyboardHidden() {
		assertEquals("fonts/DroidSansRegionalAAD.ttf",
				shadowOf(text.getTypeface()).getFontDescription().getFamilyName());
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

		// The soft keyboard is requested first, so the later false proves the click hid it rather
		// than that it never appeared.
		imm.showSoftInput(text, 0);
		text.performClick();
		assertFalse(shadowOf(imm).isSoftInputVisible());

		imm.showSoftInput(text, 0);
		// A true return means the long click was consumed.
		assertTrue(text.performLongClick());
		assertFalse(shadowOf(imm).isSoftInputVisible());
	}

	@Test
	public void searchOpensWebSearchOfTextOrToastsWhenBlank() {
		click(R.id.key_search);
		// Nothing has been typed yet, so the text counts as blank.
		assertEquals("Field cannot be blank", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		type("ക", "ല", " ", "ക");
		click(R.id.key_search);
		Intent search = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, search.getAction());
		// The query is encoded with Uri.encode, so the space is escaped rather than left raw in
		// the URL.
		assertEquals(Uri.parse("http://www.google.co.in/search?q=" + Uri.encode("കല ക")), search.getData());
	}

	@Test
	public void shareOffersTextWithHashtagOrToastsWhenBlank() {
		click(R.id.btn_share);
		assertEquals("Field cannot be blank", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		type("ക", "ല");
		click(R.id.btn_share);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The hashtag follows the text after one space.
		assertEquals("കല #Malayalam", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void copyTakesSelectionEitherWayAndToastsWithoutOne() {
		type("ക", "ല", "മ");
		click(R.id.key_copy);
		assertEquals("Please select the text", ShadowToast.getTextOfLatestToast());
		// With no selection, nothing reaches the clipboard.
		assertFalse(clipboard.hasPrimaryClip());

		select(0, 2);
		click(R.id.key_copy);
		assertEquals("കല", clipboard.getText().toString());
		select(3, 1);
		click(R.id.key_copy);
		// The backwards range 3 to 1 covers indices 1 and 2; the copy leaves the box unchanged.
		assertEquals("ലമ", clipboard.getText().toString());
		assertEquals("കലമ", text.getText().toString());
	}

	@Test
	public void cutMovesSelectionEitherWayToClipboardAndToastsWithoutOne() {
		type("ക", "ല", "മ", "ട");
		click(R.id.key_cut);
		assertEquals("Please select the text", ShadowToast.getTextOfLatestToast());
		assertEquals("കലമട", text.getText().toString());

		select(1, 2);
		click(R.id.key_cut);
		// Cutting index 1 leaves കമട; the backwards range 3 to 1 then takes മട, leaving ക.
		assertEquals("ല", clipboard.getText().toString());
		assertEquals("കമട", text.getText().toString());
		select(3, 1);
		click(R.id.key_cut);
		assertEquals("മട", clipboard.getText().toString());
		assertEquals("ക", text.getText().toString());
	}

	@Test
	public void pasteInsertsClipboardAtCursorOrToastsWhenEmpty() {
		type("ക", "ട");
		click(R.id.key_paste);
		assertEquals("Nothing to paste", ShadowToast.getTextOfLatestToast());

		clipboard.setText("ല");
		// A collapsed selection at 1 is a cursor between ക and ട, where the clip is inserted.
		select(1, 1);
		click(R.id.key_paste);
		assertEquals("കലട", text.getText().toString());
	}

	@Test
	public void selectAllSelectsWholeText() {
		type("ക", "ല", "മ");
		click(R.id.key_selectall);
		// The three typed characters give a selection from 0 to 3.
		assertEquals(0, text.getSelectionStart());
		assertEquals(3, text.getSelectionEnd());
	}
}
