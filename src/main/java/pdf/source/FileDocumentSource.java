/*
 * Wraps a File so a PdfiumCore can receive a read-only descriptor for it together with a password.
 */
package pdf.source;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.FileNotFoundException;

import pdf.source.a_2;

public class FileDocumentSource implements a_2 {

    public File file;

    /**
     * Initializes the document source.
     *
     * @param file The file resource
     */
    public FileDocumentSource(File file) {

        this.file = file;
    }

    @Override
    public com.shockwave.pdfium.a_2 a(Context context, PdfiumCore core, String password) throws FileNotFoundException {

        // Opening the descriptor throws FileNotFoundException if the file cannot be opened, and
        // core.j is never reached.
        return core.j(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), password);
    }
}
