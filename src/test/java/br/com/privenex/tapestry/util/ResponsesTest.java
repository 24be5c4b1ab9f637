/*
 * Tests the two download responses: DownloadStreamResponse serving a byte array, and PDFGenerator
 * filling a JasperReports template from a list of beans. Each test checks the stream content and
 * the Content-disposition header set on a mocked Response.
 */
package br.com.privenex.tapestry.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;

import org.apache.tapestry.StreamResponse;
import org.apache.tapestry.services.Response;
import org.junit.Test;

import br.com.privenex.tapestry.util.download.DownloadStreamResponse;
import br.com.privenex.tapestry.util.pdf.PDFGenerator;

public class ResponsesTest {

	public static class Row {
		private final String name;

		public Row(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}

	/**
	 * Reads once into an array of the expected size and asserts that the whole length arrived in
	 * that one read, so a shorter stream fails the test.
	 */
	private byte[] read(StreamResponse stream, int length) throws Exception {
		byte[] bytes = new byte[length];
		InputStream is = stream.getStream();
		assertEquals(length, is.read(bytes));
		return bytes;
	}

	@Test
	public void downloadSendsTheBytesAsAnAttachment() throws Exception {
		DownloadStreamResponse download = new DownloadStreamResponse(new byte[] { 1, 2, 3 }, "a.csv");
		assertArrayEquals(new byte[] { 1, 2, 3 }, read(download, 3));
		Response response = mock(Response.class);
		download.prepareResponse(response);
		verify(response).setHeader("Content-disposition", "attachment; filename=\"a.csv\"");
	}

	@Test
	public void pdfGeneratorFillsTheTemplateFromTheItems() throws Exception {
		// Each Row exposes getName, the only property the beans offer the template.
		StreamResponse pdf = new PDFGenerator<Row>("rows").generatePDF(getClass().getResourceAsStream("/report.jrxml"),
				new HashMap<String, Object>(), Arrays.asList(new Row("one"), new Row("two")));
		assertEquals("application/pdf", pdf.getContentType());
		// A PDF file starts with the bytes %PDF, so these four ASCII bytes show a PDF was
		// produced.
		assertEquals("%PDF", new String(read(pdf, 4), "US-ASCII"));
		Response response = mock(Response.class);
		pdf.prepareResponse(response);
		// The report name "rows" gets ".pdf" appended to form the file name.
		verify(response).setHeader("Content-disposition", "attachment; filename=\"rows.pdf\"");
	}
}
