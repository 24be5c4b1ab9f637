package br.com.privenex.tapestry.util.pdf;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

/**
 * Generate PDF reports. 
 */
public class PDFGenerator<T> {
	
	private String reportName = "report";

	/**
	 * Constructor 
	 * @param reportName report name
	 */
	public PDFGenerator(String reportName) {
		this.reportName = reportName;
	}

	/**
	 * Generate a PDF via JasperReports
	 * @param is Jasper file
	 * @param params parameters
	 * @param items items
	 * @return PDF stream response
	 * @throws JRException
	 * @throws IOException
	 */
	@SuppressWarnings("unchecked")
	public PDFStreamResponse generatePDF(InputStream is,
			Map<?, ?> params, List<T> items) throws JRException, IOException {
		// The template is compiled from source on every call; the caller still owns and closes is.
		JasperReport jasperReport = JasperCompileManager.compileReport(is);
		// Each item is a bean whose properties supply the report fields.
		JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(items);
		JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, (Map<String, Object>) params, ds);
		// The whole PDF is held in memory as one byte array before it is streamed.
		byte[] report = JasperExportManager.exportReportToPdf(jasperPrint);
		return new PDFStreamResponse(new ByteArrayInputStream(report),reportName);
	}
}
