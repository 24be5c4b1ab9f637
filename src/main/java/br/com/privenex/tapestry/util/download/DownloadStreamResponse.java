/*
 * Wraps a byte array as a binary download: getStream returns a new stream over the same array on
 * each call, and prepareResponse marks the response as an attachment with the given file name.
 */
package br.com.privenex.tapestry.util.download;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.tapestry.StreamResponse;
import org.apache.tapestry.services.Response;

/**
 * Handle response in order to download files
 */
public class DownloadStreamResponse implements StreamResponse {

	private byte[] data;
	private String filename;

	public DownloadStreamResponse(byte[] data, String filename) {
		this.data = data;
		this.filename = filename;
	}
	
	public String getContentType() {
		// Generic binary type, so the browser saves the content rather than displaying it.
		return "application/octet-stream";
	}

	public InputStream getStream() throws IOException {
		return new ByteArrayInputStream(data);
	}

	public void prepareResponse(Response response) {
		response.setHeader("Content-disposition", "attachment; filename=\"" + filename + "\"");
	}

}
