/*
 * Wraps a finished PDF stream as a Tapestry StreamResponse that the browser receives as a download
 * named after the report.
 */
package br.com.privenex.tapestry.util.pdf;

import java.io.IOException;
import java.io.InputStream;

import org.apache.tapestry.StreamResponse;
import org.apache.tapestry.services.Response;

/**
 * Handle response in order to send a PDF report
 */
public class PDFStreamResponse implements StreamResponse {

	private InputStream is;
	private String reportName;

	public PDFStreamResponse(InputStream is, String reportName) {
		this.is = is;
		this.reportName = reportName;
	}

	public String getContentType() {
		return "application/pdf";
	}

	/**
	 * Returns the stream given to the constructor as it is; this class never closes it.
	 */
	public InputStream getStream() throws IOException {
		return is;
	}

	public void prepareResponse(Response response) {
		// Appends ".pdf" to the report name, so the name "rows" gives filename="rows.pdf".
		response.setHeader("Content-disposition", "attachment; filename=\"" + reportName + ".pdf\"");
	}

}
