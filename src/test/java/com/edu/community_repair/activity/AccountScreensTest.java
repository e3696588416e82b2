/*
 * Drives the feedback and change-password screens after a login through the harness, then checks
 * both the screen and what StubServer recorded. pickPhotos taps the adapter's last tile, which is
 * the add tile while fewer than four photos are held. It answers the picker with one ClipData
 * holding fresh cache files. The asserts match the exact Chinese toast, counter and dialog texts,
 * so changing those strings breaks these tests.
 */
package com.edu.community_repair.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.edu.community_repair.AppHarness;
import com.edu.community_repair.R;
import com.edu.community_repair.adapter.PhotoAdapter;
import com.edu.community_repair.bean.PhotoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubData;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Feedback and password change, the account screens of the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends AppHarness {

    /**
     * Taps the add tile and answers the image picker with that many new image files, which it gives.
     */
    private static List<File> pickPhotos(FeedbackActivity feedback, int count) throws Exception {
        PhotoAdapter adapter = (PhotoAdapter) feedback.recyclerViewTakePhoto.getAdapter();
        // The add tile is the last item, so its index is size - 1; with four photos it is gone,
        // and this index is a photo.
        click(row(feedback.recyclerViewTakePhoto, adapter.getData().size() - 1));
        // Keeps the request that the tap started, so the reply below goes to the same request.
        ShadowActivity.IntentForResult request = shadowOf(feedback).getNextStartedActivityForResult();
        ClipData clip = null;
        List<File> files = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("photo", ".jpg", feedback.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Three known bytes let a test read the picked file back and show that compression
                // wrote a copy, not over the original.
                out.write(new byte[]{1, 2, 3});
            }
            files.add(file);
            // The first file creates the ClipData and later files are added as items, so all of
            // them arrive as one multi-select result.
            if (clip == null) {
                clip = ClipData.newRawUri("", Uri.fromFile(file));
            } else {
                clip.addItem(new ClipData.Item(Uri.fromFile(file)));
            }
        }
        Intent data = new Intent();
        data.setClipData(clip);
        // receiveResult delivers the reply to the screen's onActivityResult as a returning picker
        // would, and idle runs what that posts.
        shadowOf(feedback).receiveResult(request.intent, Activity.RESULT_OK, data);
        idle();
        return files;
    }

    @Test
    public void feedbackWithAPhotoIsUploadedAndSent() throws Exception {
        loginAs("zhangsan");
        MainActivity main = open(MainActivity.class);
        click(main.layoutFeedback);
        FeedbackActivity feedback = follow(main, FeedbackActivity.class);
        feedback.editTextProblem.setText("列表刷新太慢");
        // The description has six characters, so the counter reads 6 of its 500 limit.
        assertEquals("6/500", feedback.textViewTextCount.getText().toString());
        feedback.editTextPhone.setText("13800000002");
        File picked = pickPhotos(feedback, 1).get(0);
        assertEquals("1/4", feedback.textViewImageCount.getText().toString());
        // The photo is compressed into a copy, and the picked file stays as it was.
        PhotoBean photo = ((PhotoAdapter) feedback.recyclerViewTakePhoto.getAdapter()).getData().get(0);
        // Polls until the photo's URL no longer points at the picked file, which happens once its
        // compressed copy is ready.
        waitUntil(() -> !photo.getUrl().equals(picked.getPath()));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(picked.toPath()));

        click(feedback.buttonAdd);
        waitUntil(feedback::isFinishing);
        // Index 0 is the only feedback this test sends.
        StubData.Feedback sent = server.data.feedbacks.get(0);
        assertEquals("列表刷新太慢", sent.content);
        assertEquals("13800000002", sent.phone);
        assertEquals("zhangsan", sent.account.account);
        // The image URL comes from the upload and must name a feedback_<digits>.jpg file under
        // /files/.
        assertTrue(sent.imageUrls.matches("http://\\S+/files/feedback_\\d+\\.jpg"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackNeedsADescriptionOfAllowedCharacters() throws Exception {
        loginAs("zhangsan");
        FeedbackActivity feedback = open(FeedbackActivity.class);

        click(feedback.buttonAdd);
        assertEquals("请填写问题描述", ShadowToast.getTextOfLatestToast());

        // Letters are allowed, so the space is what makes the input filter reject the edit,
        // leaving the field empty and showing the toast.
        feedback.editTextProblem.getText().append("a b");
        assertEquals("", feedback.editTextProblem.getText().toString());
        assertEquals("只能输入数字、中英文、标点符号", ShadowToast.getTextOfLatestToast());
        assertTrue(server.data.feedbacks.isEmpty());
    }

    @Test
    public void fourPhotosDropTheAddTileUntilOneIsDeleted() throws Exception {
        loginAs("zhangsan");
        FeedbackActivity feedback = open(FeedbackActivity.class);
        PhotoAdapter adapter = (PhotoAdapter) feedback.recyclerViewTakePhoto.getAdapter();

        // Four photos reach the limit, so the tile at index 3 is a photo of type LOCAL rather than
        // the add tile.
        pickPhotos(feedback, 4);
        assertEquals("4/4", feedback.textViewImageCount.getText().toString());
        assertEquals(4, adapter.getData().size());
        assertEquals("LOCAL", adapter.getData().get(3).getType());

        // Tapping a photo shows it full screen, and tapping that closes it.
        click(row(feedback.recyclerViewTakePhoto, 0));
        ShowImageActivity show = follow(feedback, ShowImageActivity.class);
        assertEquals(adapter.getData().get(0).getUrl(), show.getIntent().getStringExtra("ImagePath"));
        click(show.findViewById(R.id.subsamplingScaleImageView));
        assertTrue(show.isFinishing());

        // Deleting the fourth photo restores the add tile: the list stays at four items, and the
        // counter drops to 3/4.
        row(feedback.recyclerViewTakePhoto, 3).performLongClick();
        clickInDialog("确定");
        assertEquals("3/4", feedback.textViewImageCount.getText().toString());
        assertEquals(4, adapter.getData().size());
        assertEquals("ADDNEW", adapter.getData().get(3).getType());

        // The tile itself offers no deletion.
        ShadowDialog.reset();
        row(feedback.recyclerViewTakePhoto, 3).performLongClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void changedPasswordSendsBackToLogin() throws Exception {
        loginAs("admin");
        MainActivity main = open(MainActivity.class);
        click(main.layoutChangePassword);
        ChangePasswordActivity change = follow(main, ChangePasswordActivity.class);
        change.editTextOldPassword.setText("123456");
        change.editTextNewPassword.setText("654321");
        change.editTextConfirmPassword.setText("654321");

        click(change.textViewEdit);
        // The progress HUD is a dialog too: wait for the one that the server's answer opens.
        waitUntil(() -> inDialog("确定") != null);
        clickInDialog("确定");
        // After a confirmed change, the admin account at index 0 holds the new password, the token
        // is cleared, and both this screen and the main screen finish.
        assertEquals("654321", server.data.accounts.get(0).password);
        assertEquals("", prefs().getSharedPreference("token", ""));
        assertTrue(change.isFinishing());
        assertTrue(main.isFinishing());
        follow(change, LoginActivity.class);
    }

    @Test
    public void passwordChangeRefusedOnMismatchOrWrongOldPassword() throws Exception {
        loginAs("admin");
        ChangePasswordActivity change = open(ChangePasswordActivity.class);
        change.editTextOldPassword.setText("111111");
        change.editTextNewPassword.setText("654321");
        change.editTextConfirmPassword.setText("654320");
        click(change.textViewEdit);
        // A confirmation that differs from the new password is refused before any request, so no
        // progress dialog appears.
        assertNull(ShadowDialog.getLatestDialog());

        change.editTextConfirmPassword.setText("654321");
        click(change.textViewEdit);
        // With matching fields the request goes out and the server refuses the wrong old password,
        // so the stored password stays 123456 and the screen stays open.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("123456", server.data.accounts.get(0).password);
        assertFalse(change.isFinishing());
    }
}
