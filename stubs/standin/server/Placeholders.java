package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the stand-in backend (see StandInServer): the placeholder files its data links to, made
 * when it starts. A .pdf is a one-page PDF showing the file's name; an .mp3 is one second of
 * silent MPEG-1 Layer III frames; an .apk is a zip holding a plain-text manifest of the app's package
 * (downloadable, not installable).
 */
final class Placeholders {
    private Placeholders() {
    }

    static void write(File file) throws IOException {
        file.getParentFile().mkdirs();
        String name = file.getName();
        Files.write(file.toPath(), name.endsWith(".mp3") ? silence() : name.endsWith(".apk") ? apk() : pdf(name));
    }

    private static byte[] pdf(String text) {
        String stream = "BT /F1 18 Tf 40 100 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 420 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write("<manifest package=\"com.bratanix.mdc4public\" />\n".getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    /** 38 frames of 1152 samples at 44.1 kHz, 128 kbit/s, mono; all-zero side info is silence. */
    private static byte[] silence() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < 38; i++) {
            byte[] frame = new byte[144 * 128000 / 44100];
            frame[0] = (byte) 0xFF;
            frame[1] = (byte) 0xFB;
            frame[2] = (byte) 0x90;
            frame[3] = (byte) 0xC0;
            out.write(frame, 0, frame.length);
        }
        return out.toByteArray();
    }
}
