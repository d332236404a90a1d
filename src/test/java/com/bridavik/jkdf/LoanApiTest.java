/*
 * Drives the profile calls of the launcher's LoanApi against LendingServer. Each submit waits for
 * its own reply before the matching getter reads the data back. The file-based calls use a small
 * temporary file, and the OCR and face checks cover both the success reply and the toast shown on
 * failure.
 */
package com.bridavik.jkdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The profile requests, through the launcher's LoanApi and the stand-in server: each submit is read back.
 */
public class LoanApiTest extends AppTest {

    /**
     * The bytes are plain text, not a JPEG; they are only uploaded, never decoded.
     */
    static File image(String content) throws IOException {
        File file = File.createTempFile("image", ".jpg");
        file.deleteOnExit();
        return Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8)).toFile();
    }

    @Test
    public void workInfo() {
        // The submit's reply is awaited but unused; it only has to arrive before the read-back.
        data(() -> app.loanApi.profileWork("employee", "PT Maju", "0215550000", "Jl. Sudirman 1", "2020-01-01",
                "5000000", "25", "DKI Jakarta", "Jakarta Pusat", "Menteng", "Gondangdia", "http://img/1.jpg"));
        assertEquals("PT Maju", data(() -> app.loanApi.getWorkInfo()).getString("company_name"));
    }

    @Test
    public void contacts() {
        data(() -> app.loanApi.profileContact("4", "0215550001", "Jl. Melati 2", "Budi", "parent", "0811",
                "Siti", "sibling", "0812", "Andi", "friend", "0813", "Jawa Barat", "Bandung", "Coblong", "Dago"));
        assertEquals("0813", data(() -> app.loanApi.getContact()).getString("contact_three_phone"));
    }

    @Test
    public void personalInfo() {
        data(() -> app.loanApi.profilePersonInfo("Dewi Lestari", "3201010101010001", "female", "1990-05-05",
                "Bali", "Denpasar", "Denpasar Barat", "Dauh Puri", "Jl. Kenanga 3", "married", "2", "S1", "Hindu"));
        assertEquals("3201010101010001", data(() -> app.loanApi.getPersonInfo()).getString("card_no"));
    }

    @Test
    public void socialAccountsKeepTheWhatsappNumber() {
        data(() -> app.loanApi.raiseSocialAccount("08123456789", "dewi.fb", "dewi.ig"));
        JSONObject social = data(() -> app.loanApi.getSocialAccount());
        assertEquals("08123456789", social.getString("whatsapp"));
        // The read-back key is spelled instgram, so reading instagram here would give null.
        assertEquals("dewi.ig", social.getString("instgram"));
    }

    @Test
    public void taxCard() {
        data(() -> app.loanApi.raiseTaxCard("npwp-01", "secret"));
        assertEquals("npwp-01", data(() -> app.loanApi.getTaxCard()).getString("account"));
    }

    @Test
    public void bankAccount() {
        data(() -> app.loanApi.profileBank("BCA", "1234567890"));
        assertEquals("1234567890", data(() -> app.loanApi.getBankInfo()).getString("bank_number"));
    }

    @Test
    public void aFailedFormCheckShowsItsMessageAndSendsNothing() {
        // The form check fails before any request, so loadFailed shows the message id's text.
        assertEquals(app.getString(R.string.empty_bank_number), screenAfter(() -> app.loanApi.profileBank("BCA", "")));
        // Nothing reached the server.
        assertEquals(0, sent("/profile/bank"));
    }

    @Test
    public void workProof() {
        data(() -> app.loanApi.raiseWorkProof("http://img/c.jpg", "http://img/s.jpg"));
        // The loading dialog shown for this request is no longer showing once the reply has been
        // read.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("http://img/s.jpg", data(() -> app.loanApi.getWorkProof()).getString("staff_card_url"));
    }

    @Test
    public void idCardPhotos() {
        data(() -> app.loanApi.profileIdcard("http://img/front.jpg", "http://img/face.jpg"));
        assertEquals("http://img/front.jpg", data(() -> app.loanApi.getIdCard()).getString("front_url"));
    }

    @Test
    public void imageUploadsGetTheirOwnUrls() throws IOException {
        File file = image("jpeg");
        // The same file is uploaded twice, and each upload must get a distinct url.
        String first = data(() -> app.loanApi.uploadIamge(file)).getString("url");
        assertNotEquals(first, data(() -> app.loanApi.uploadIamge(file)).getString("url"));
    }

    @Test
    public void repaymentCertificate() {
        // On a fresh server, the first certificate brings the count to 1.
        assertEquals(1, data(() -> app.loanApi.submitCertificate("http://img/paid.jpg", "paid")).getIntValue("certificates"));
    }

    @Test
    public void ocrWithAnIssuedBizToken() throws IOException {
        // The biz token is first issued by the server, so the OCR call below uses a token that the
        // server knows.
        String bizToken = data(() -> app.loanApi.getBizToken()).getString("biz_token");
        File card = image("ktp");
        // The OCR reply has no envelope, so the screen holds only the serialized result field.
        assertEquals("{\"result\":1001}", screenAfter(() -> app.loanApi.ocrIdCard(bizToken, card)));
    }

    @Test
    public void ocrWithAnUnknownBizTokenShowsIdCardFail() throws IOException {
        // Failure shows a toast rather than writing the screen, so the test awaits the toast
        // instead of using screenAfter.
        app.loanApi.ocrIdCard("unknown", image("ktp"));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.id_card_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void faceVerifyWithTwoImages() throws IOException {
        File face = image("face");
        // The same file is sent as both images, so same_image is true.
        assertTrue(data(() -> app.loanApi.faceVerify("delta-1", face, face)).getBooleanValue("same_image"));
    }

    @Test
    public void faceVerifyWithABase64Image() {
        // "face" is 4 bytes, so an image_size of 4 shows that the base64 was decoded on the server
        // side.
        String base64 = Base64.encodeToString("face".getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        assertEquals(4, data(() -> app.loanApi.stFaceVerify(base64)).getIntValue("image_size"));
    }
}
