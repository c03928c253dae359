package com.brinotia.tool.mail;

import com.brinotia.tool.mail.annotation.UseEmail;
import com.brinotia.tool.mail.core.Mail;
import com.brinotia.tool.mail.core.MailAdapter;
import com.brinotia.tool.mail.exception.MailException;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.MimeMessage;
import javax.validation.ValidationException;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

@SpringBootTest(classes = MailAdapterTest.Host.class, properties = {"tool.mail.host=127.0.0.1",
        "tool.mail.username=sender@mail.test", "tool.mail.password=secret", "tool.mail.to=to@mail.test"})
class MailAdapterTest {

    @UseEmail
    @EnableAutoConfiguration
    static class Host {
    }

    // Shared by all tests and kept running between them, so received messages accumulate.
    private static GreenMail greenMail;

    // Static so that the BeforeAll method can already write into it.
    @TempDir
    static Path dir;

    @Autowired
    private MailAdapter mailAdapter;

    @BeforeAll
    static void startSmtps() throws Exception {
        Path trustStore = dir.resolve("greenmail.p12");
        // The trust store ships inside the GreenMail jar; it is copied to a file because
        // javax.net.ssl.trustStore takes a path.
        try (InputStream in = GreenMail.class.getResourceAsStream("/greenmail.p12")) {
            Files.copy(in, trustStore, StandardCopyOption.REPLACE_EXISTING);
        }
        // These must be set before the JVM's default SSL context is first built, since it reads
        // them only then.
        System.setProperty("javax.net.ssl.trustStore", trustStore.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        greenMail = new GreenMail(new ServerSetup(465, "127.0.0.1", ServerSetup.PROTOCOL_SMTPS));
        // Login and password match tool.mail.username and tool.mail.password, so the adapter's
        // authentication succeeds.
        greenMail.setUser("sender@mail.test", "sender@mail.test", "secret");
        greenMail.start();
    }

    @AfterAll
    static void stopSmtps() {
        greenMail.stop();
    }

    // Builds an in-memory .xls with one sheet whose first cell holds the given text, as bytes
    // ready to attach.
    private static byte[] workbook(String cell) throws Exception {
        try (HSSFWorkbook workbook = new HSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            workbook.createSheet("sales").createRow(0).createCell(0).setCellValue(cell);
            workbook.write(out);
            return out.toByteArray();
        }
    }

    // Flattens a message's multipart tree depth-first into its leaf parts; a single-part message
    // yields just itself.
    private static void collect(Part part, List<Part> parts) throws Exception {
        if (part.getContent() instanceof Multipart) {
            Multipart multipart = (Multipart) part.getContent();
            for (int i = 0; i < multipart.getCount(); i++) {
                collect(multipart.getBodyPart(i), parts);
            }
        } else {
            parts.add(part);
        }
    }

    @Test
    void sendsFullMailWithTablesInTheBody() throws Exception {
        Path picture = Files.write(dir.resolve("logo.png"), new byte[]{1, 2, 3});
        Path report = Files.write(dir.resolve("report.xls"), workbook("年度汇总"));
        // Both workbooks, one from a file and one from bytes, are to be appended to the HTML body
        // as tables.
        mailAdapter.addCopy("cc@copy.test").addSecret("bcc@secret.test")
                .setSubject("月度报表").setContent("<p>见附件</p><img src=\"cid:logo\"/>")
                .addPicture("logo", picture.toString()).addAttachment("report", report.toString())
                .addByteAttachment("sales.xls", workbook("季度销售额")).appendToContent(true)
                .send();

        // one copy for each of to, copy and blind copy; the blind copy is in no header
        assertEquals(3, greenMail.getReceivedMessages().length);
        MimeMessage received = greenMail.getReceivedMessages()[0];
        assertEquals("月度报表", received.getSubject());
        assertEquals("to@mail.test", received.getRecipients(Message.RecipientType.TO)[0].toString());
        assertEquals("cc@copy.test", received.getRecipients(Message.RecipientType.CC)[0].toString());
        List<Part> parts = new ArrayList<>();
        collect(received, parts);
        List<String> names = new ArrayList<>();
        List<String> contentIds = new ArrayList<>();
        String html = "";
        for (Part part : parts) {
            // Inline pictures are recognised by a Content-ID header on a PNG part.
            if (part.getHeader("Content-ID") != null && part.isMimeType("image/png")) {
                contentIds.add(part.getHeader("Content-ID")[0]);
            }
            // Named parts not marked inline count as attachments; the remaining HTML part is the
            // body.
            if (part.getFileName() != null && !Part.INLINE.equals(part.getDisposition())) {
                names.add(part.getFileName());
            } else if (part.isMimeType("text/html")) {
                html = (String) part.getContent();
            }
        }
        assertTrue(names.containsAll(List.of("report.xls", "sales.xls")), names.toString());
        // Both workbook cells must appear in the body, along with the full-width table attribute.
        assertTrue(html.contains("见附件") && html.contains("季度销售额") && html.contains("年度汇总") && html.contains("width=\"100%\""), html);
        assertTrue(contentIds.contains("<logo>"), contentIds.toString());

        // nothing of that mail stays for the next one: it goes to the configured recipient alone, as its body alone
        mailAdapter.setSubject("通知").setContent("<p>无附件</p>").send();
        // Only one more message: the configured recipient alone, with no leftover copy or blind
        // copy.
        assertEquals(4, greenMail.getReceivedMessages().length);
        List<Part> next = new ArrayList<>();
        for (MimeMessage message : greenMail.getReceivedMessages()) {
            if ("通知".equals(message.getSubject())) {
                collect(message, next);
            }
        }
        // A single leaf part means no attachments or pictures carried over from the previous mail.
        assertEquals(1, next.size());
    }

    @Test
    void refusesMistakesBeforeSending() {
        // Baseline, since earlier tests may already have delivered messages.
        int received = greenMail.getReceivedMessages().length;
        // A missing attachment file, a missing picture file, an empty byte attachment and an empty
        // recipient list are each expected to fail with MailException.
        Executable[] mistakes = {
                () -> mail().attachment("missing", dir.resolve("missing.pdf").toString()).send(),
                () -> mail().picture("missing", dir.resolve("missing.png").toString()).send(),
                () -> mail().byteAttachment("empty.xls", new byte[0]).send(),
                () -> mail().to("").send(),
        };
        for (Executable mistake : mistakes) {
            assertThrows(MailException.class, mistake);
        }
        assertEquals("邮箱服务器不能为空", assertThrows(ValidationException.class, () -> mail().host(null).send()).getMessage());
        // None of the mistakes may have delivered anything.
        assertEquals(received, greenMail.getReceivedMessages().length);
    }

    @Test
    void sendingAgainAppendsTheTablesOnce() throws Exception {
        // A recipient domain of its own keeps these two messages apart from other tests' mail.
        Mail mail = mail().to("again@resend.test").byteAttachment("sales.xls", workbook("季度销售额")).appendToContent(true);
        mail.send();
        mail.send();
        List<Part> parts = new ArrayList<>();
        collect(greenMail.getReceivedMessagesForDomain("resend.test")[1], parts);
        String html = (String) parts.get(0).getContent();
        // First and last positions agree only when the cell text appears once, so the second send
        // did not append the table again.
        assertEquals(html.indexOf("季度销售额"), html.lastIndexOf("季度销售额"), html);
    }

    // Standalone mail with every required setting given directly, so each test can break exactly
    // one of them.
    private static Mail mail() {
        return Mail.create().host("127.0.0.1").auth("sender@mail.test", "secret").to("to@mail.test").subject("s").content("c");
    }
}
