package gac;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.jfree.chart.JFreeChart;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.FontMapper;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

/**
 * Writes a chart to a one-page PDF file of the given width and height.
 */
public class PDFExport {

	/**
	 * Draws the chart over the whole page. An iText failure is reported as an IOException.
	 */
	public void saveChartAsPDF(File file, JFreeChart chart, int width, int height, FontMapper mapper)
			throws IOException {
		OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
		Document document = new Document(new Rectangle(width, height));
		try {
			PdfWriter writer = PdfWriter.getInstance(document, out);
			document.open();
			PdfContentByte cb = writer.getDirectContent();
			PdfTemplate tp = cb.createTemplate(width, height);
			Graphics2D g2 = tp.createGraphics(width, height, mapper);
			chart.draw(g2, new Rectangle2D.Double(0, 0, width, height));
			g2.dispose();
			cb.addTemplate(tp, 0, 0);
		} catch (DocumentException e) {
			throw new IOException(e.getMessage(), e);
		} finally {
			if (document.isOpen())
				document.close();
			out.close();
		}
	}
}
