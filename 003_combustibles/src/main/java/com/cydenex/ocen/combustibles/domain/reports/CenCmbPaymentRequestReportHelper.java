/*
 * Builds a printable payment request by reading one request and its expense lines from the
 * database and copying them, already formatted as text, into a DOM-backed report result. It then
 * renders that XML to PDF with an XSL template stored in the database. makePDF drives the flow:
 * setDataPaymentRequestReport fills the result, and the result's document is transformed by
 * CenCmbReportHelper using the template named by a global constant. Amounts go through
 * getImporteFormat, and dates are turned into strings with the user's language and country, so the
 * XML carries display values rather than raw ones. A request id with no row only logs an error and
 * leaves the result unfilled, and makePDF still renders a PDF from it.
 */
package com.cydenex.ocen.combustibles.domain.reports;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtMoneda;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbSolicitudes;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbSolicitudesGasto;
import com.cydenex.ocen.combustibles.servlets.reports.IPaymentRequestReportResult;
import com.cydenex.ocen.combustibles.servlets.reports.PaymentRequestReportResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidResult;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;

public class CenCmbPaymentRequestReportHelper {
	/**
	 * Serves both as the resource bundle key for the localized text and as the error code of the
	 * converted exception.
	 */
	public static final String FORMAT_NUMBER_ERROR = "ErrorNumberConversion";
	private static final String ERROR_SQL	 		 = "ErrorWhileExecutingSQL";
	
	/**
	 * Returns the stream holding the finished PDF; the result's document is read only after
	 * setDataPaymentRequestReport has filled it, so the two calls must stay in this order.
	 */
	public ByteArrayOutputStream makePDF(CenRqHeaderData rqHeader, Long nSolicitudes) throws InvalidResult, SQLException, IOException, TransformerException, BusinessRuleException {
		InputStream xslTemplate	=	null;
		//Establece los datos necesarios para generar el informe
		PaymentRequestReportResultDOMImpl rsReport = new PaymentRequestReportResultDOMImpl();
		setDataPaymentRequestReport(rqHeader,nSolicitudes,rsReport);
		
		Document xmlEntrada = rsReport.getDocument();
		
		// The template name comes from the global constant CMB_XSL_PAYMENT_REQUEST_REPORT, and
		// getDocument then loads the template by that name over the same connection.
		String sXSLName		= CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_XSL_PAYMENT_REQUEST_REPORT", rqHeader.getErrBundle());
		Log.getInstance().trace("Xsl que se utiliza como plantilla --> " + sXSLName);
		
		//Obtiene la plantilla XSL
		xslTemplate = CenCmbReportHelper.getDocument(rqHeader.getConn(), sXSLName);
		
		ByteArrayOutputStream out = CenCmbReportHelper.renderXMLToPDF(xmlEntrada, xslTemplate);
		Log.getInstance().trace("Creado informe PDF");
		return out ;
	}
	
	/**
	 * Fills rsReport in place from request nSolicitudes. SQL failures and any
	 * NumberFormatException inside the try are rethrown as business rule exceptions with code -100
	 * and a message from the request's error bundle.
	 */
	public static void setDataPaymentRequestReport(CenRqHeaderData rqHeader,Long nSolicitudes, PaymentRequestReportResultDOMImpl rsReport) throws InvalidResult, BusinessRuleException{
		//Variable para el mensaje de error que salta en los catch
		String message	=	null;

		ResourceBundle errBundle = rqHeader.getErrBundle();
		Log log	=	Log.getInstance();

		try
		{
			log.trace("Inicio setDataPaymentRequestReport");
			

			// The user's company for module "CMB" decides which payment form codes count as
			// transfer and cheque below.
			CenBdiSearchUserInfoData userData = CenBdiSearchUserInfoHelper.getUserInfoByModule(rqHeader.getUser().getId(),"CMB");
		    long lIdcompany = new Long(userData.getCodEmpresa()).longValue();
		    // Used only to render month names in the dates below.
		    Locale locale =		new Locale(rqHeader.getLanguage().getLanguageCode(), rqHeader.getCountry().getCountryCode());
		    
	    	String pagoTransferencia 	= CenCmbParamFuncComb.getParamStringByCompany(rqHeader.getConn(), 
	    															   lIdcompany, 
	    															   "formaPagoTransferencia", 
	    															   rqHeader.getErrBundle());
	    	
	    	String pagoCheque 			= CenCmbParamFuncComb.getParamStringByCompany(rqHeader.getConn(), 
	    			   													   lIdcompany, 
	    			   													   "formaPagoCheque", 
	    			   													   rqHeader.getErrBundle());
	   
			
		     CencmbSolicitudes cmbSolicitudes = CencmbSolicitudes.read(rqHeader.getConn(), nSolicitudes);
		     
			if (cmbSolicitudes != null){
			
				if (cmbSolicitudes.getFecSolicitud()!=null){
					rsReport.setFecSolicitud(CenCmbDate.getDateString(cmbSolicitudes.getFecSolicitud(),"dd-MM-yyyy"));
				}
				rsReport.setCodigoSociedad(cmbSolicitudes.getCodigoSociedad());
				rsReport.setCodigo(cmbSolicitudes.getCodigo());
				rsReport.setNombreSolicitante(cmbSolicitudes.getNombreSolicitante());
				rsReport.setDireccion(cmbSolicitudes.getDireccion());
				rsReport.setDestinatario(cmbSolicitudes.getDestinatario()); 
				rsReport.setConcepto(cmbSolicitudes.getConcepto());
				rsReport.setComentarios(cmbSolicitudes.getComentarios());
				rsReport.setImporteDivisa(getImporteFormat(cmbSolicitudes.getImporteDivisa()));
				
				rsReport.setImporteDivLetra(cmbSolicitudes.getImporteDivLetra());
				
				// The currency is read by its id and only its ISO code is printed; if no currency
				// row exists, the field stays unset.
				CenbdtMoneda bdtMoneda = CenbdtMoneda.read(rqHeader.getConn(), cmbSolicitudes.getMonedaDivisa());
				if(bdtMoneda != null)
					rsReport.setMonedaDivisa(bdtMoneda.getCodigoIso());
				
			
				//Forma de Pago
				rsReport.setCheque((pagoCheque.equals(cmbSolicitudes.getFormaPago()))?"X":"");
				// The cheque mark above and this transfer mark are each "X" when the request's
				// payment form equals the company's configured code, and empty otherwise; a
				// payment form matching neither code leaves both boxes blank.
				rsReport.setTransferencia((pagoTransferencia.equals(cmbSolicitudes.getFormaPago()))?"X":""); 
				
				rsReport.setNombreBanco(cmbSolicitudes.getNombreBanco());
				rsReport.setCodigoAba(cmbSolicitudes.getCodigoAba());
				rsReport.setCuentaBanco(cmbSolicitudes.getCuentaBanco());
				rsReport.setCodigoClabe(cmbSolicitudes.getCodigoClabe());
				rsReport.setSucursal(cmbSolicitudes.getSucursal());
				rsReport.setPlaza(cmbSolicitudes.getPlaza());
				
				if (cmbSolicitudes.getFecPago()!=null){
					// The payment date is printed as day / month name / year, while the signature
					// dates below use month name, day, year.
					rsReport.setFecPago(CenCmbDate.getDay(cmbSolicitudes.getFecPago())+
										" / " + CenCmbDate.getNameMonth(cmbSolicitudes.getFecPago(), locale) +
										" / " + CenCmbDate.getYear(cmbSolicitudes.getFecPago()));
				}
				
				if (cmbSolicitudes.getFecFirmaSolic()!=null){
					// Each signature date is set only when present, so an unsigned step leaves its
					// date field empty.
					rsReport.setFecFirmaSolic(CenCmbDate.getNameMonth(cmbSolicitudes.getFecFirmaSolic(), locale) +
									  " " + CenCmbDate.getDay(cmbSolicitudes.getFecFirmaSolic()) +
									  ", " + CenCmbDate.getYear(cmbSolicitudes.getFecFirmaSolic()));
				}
				
				rsReport.setNombreAutoriza(cmbSolicitudes.getNombreAutoriza());
				
				if (cmbSolicitudes.getFecFirmaAutor()!=null){
					rsReport.setFecFirmaAutor(CenCmbDate.getNameMonth(cmbSolicitudes.getFecFirmaAutor(), locale) +
									      " " + CenCmbDate.getDay(cmbSolicitudes.getFecFirmaAutor()) +
									      ", " + CenCmbDate.getYear(cmbSolicitudes.getFecFirmaAutor()));
				}
				
				rsReport.setAdministracion(cmbSolicitudes.getAdministracion());
				
				if (cmbSolicitudes.getFecFirmaAdmin()!=null){
					rsReport.setFecFirmaAdmin(CenCmbDate.getNameMonth(cmbSolicitudes.getFecFirmaAdmin(),locale) +
										  " " + CenCmbDate.getDay(cmbSolicitudes.getFecFirmaAdmin())+
										  ", " + CenCmbDate.getYear(cmbSolicitudes.getFecFirmaAdmin()));
				}
				rsReport.setCaja(cmbSolicitudes.getCaja());
				if (cmbSolicitudes.getFecFirmaCaja()!=null){
					rsReport.setFecFirmaCaja(CenCmbDate.getNameMonth(cmbSolicitudes.getFecFirmaCaja(),locale) +
										 " " + CenCmbDate.getDay(cmbSolicitudes.getFecFirmaCaja()) +
										 ", " + CenCmbDate.getYear(cmbSolicitudes.getFecFirmaCaja()));
				}
				
				//AplicacionGasto
				List<CencmbSolicitudesGasto> listSolicitudesGasto = CencmbSolicitudesGasto.search(rqHeader.getConn(),
						"N_SOLICITUDES = " + nSolicitudes,"N_SOLICITUDES_GASTO DESC");
				
				// Expense lines are ordered by N_SOLICITUDES_GASTO descending, so the highest id
				// is printed first; a request without expense lines still gets an empty list.
				IPaymentRequestReportResult.ListAplicacionGasto listAplicacionGasto = new IPaymentRequestReportResult.ListAplicacionGasto();
				for (CencmbSolicitudesGasto cmbSolicitudesGasto : listSolicitudesGasto) {
					IPaymentRequestReportResult.ListAplicacionGasto.Gasto gasto = new IPaymentRequestReportResult.ListAplicacionGasto.Gasto();
					
					gasto.setCodigoInversion(cmbSolicitudesGasto.getCodigoInversion());
					gasto.setCuentaContable(cmbSolicitudesGasto.getCuentaContable());
					gasto.setImporteGasto(getImporteFormat(cmbSolicitudesGasto.getImporte()));
					gasto.setOrdenTrabajo(cmbSolicitudesGasto.getOrdenTrabajo());
					listAplicacionGasto.addGasto(gasto);
				}
				rsReport.setListAplicacionGasto(listAplicacionGasto);
				//FinAplicacionGasto
			}
			else{
				log.error("No existe la solicitud N_SOLICITUD = "+ nSolicitudes);
			}
			
		}catch(SQLException e){
			// The localized message is looked up before conversion, so the bundle must contain the
			// ERROR_SQL key.
			e.printStackTrace();
			message = errBundle.getString(ERROR_SQL);
			throw Exception_helper.convertToCenBusinessRuleException(e,-100, ERROR_SQL, message);
		}catch (NumberFormatException e) {
			message = errBundle.getString(FORMAT_NUMBER_ERROR);
			throw Exception_helper.convertToCenBusinessRuleException(e,-100, FORMAT_NUMBER_ERROR,  message);
		}
		log.trace("Fin setDataPaymentRequestReport");
	}
	
	/**
	 * The pattern groups digits in threes and keeps at most two decimals, dropping trailing zeros:
	 * 1234567.5 becomes "1,234,567.5" and 1000.00 becomes "1,000". Separators follow the JVM
	 * default locale, so a Spanish default prints "1.234.567,5".
	 */
	public static String getImporteFormat(double number){
		DecimalFormat formateador = new DecimalFormat("###,###.##"); 
		return formateador.format(number);
	}
}
