package com.cydenex.ocen.bdi.comun.helper;
import com.cydenex.ocen.bdi.persistence.CenbdtAccionesDet;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfEstadData;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfEstadistica;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfListaDatos;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseFichSal;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseFichero;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseHttp;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseOplink;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseServlet;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseVista;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseWebservice;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Static helpers that delete an interface's dependent rows on the connection passed in. None of
 * them commit; they roll back only when a register is reported corrupted.
 */
public class CenBdiInterfaseHelper {

	/**
	 * M&eacute;todo que borra las clases cuando se borra una interfase
	 * */
	public static void deleteClasesInterfase (String tablename, long idinterfase, Connection conn, ResourceBundle errorBundle) throws SQLException, BusinessRuleException
	{
		// Variables de uso
		Vector vFoundRows = null;
		// The table name selects the entity class and must match one of the names below exactly,
		// case included. Any other name deletes nothing and returns without error, and a null name
		// throws NullPointerException from compareTo.
		String zSearch = null;
		String zOrder = null;
		CenbdtInterfListaDatos lista_datos = new CenbdtInterfListaDatos ();

		// comprobar la tabla que contiene la interfase
		if(tablename.compareTo("CENBDT_INTERFASE_FICHERO")==0)
		{
			// Borrar una interfase tipo fichero
			CenbdtInterfaseFichero bdi_interfase_fich = new CenbdtInterfaseFichero ();
			// read returns null when no row has this id. That case is reported with the
			// RegisterWasModified message and code -100, not as a corrupted register.
			bdi_interfase_fich = CenbdtInterfaseFichero.read (conn, idinterfase);

			if (bdi_interfase_fich == null) {
				// This constructor takes the message before the code, unlike the three-argument
				// form used for corrupted data.
				throw new BusinessRuleException (errorBundle.getString("RegisterWasModified"), -100L);
			}
			// List rows are deleted first, then the interface row. A list is only deleted when its
			// reference column is non-null, so an interface without that list skips the call.
			try {
				// Borrado de las listas
				if (!bdi_interfase_fich.isNullCamposVuelta()) deleteListInformation (bdi_interfase_fich.getCamposVuelta(), conn, errorBundle);
				if (!bdi_interfase_fich.isNullSepCamposVuelta()) deleteListInformation (bdi_interfase_fich.getSepCamposVuelta(), conn, errorBundle);
				if (!bdi_interfase_fich.isNullLongCamposVuelta()) deleteListInformation (bdi_interfase_fich.getLongCamposVuelta(), conn, errorBundle);

				// Borrado de la entidad
				bdi_interfase_fich.delete(conn);
            }
			catch (GcgcCorruptedRegisterException e) {
				// Rolling back discards any list rows already deleted in the current transaction
				// before the error is rethrown with code -100. An SQLException is not caught here
				// and leaves without this rollback.
				conn.rollback();
				throw new BusinessRuleException (-100L, errorBundle.getString("CorruptedData"), e.toString());
			}
		}
		else if(tablename.compareTo("CENBDT_INTERFASE_FICH_SAL")==0)
		{
			// Borrar una interfase tipo fichero de salida
			CenbdtInterfaseFichSal bdi_interfase_fichsal = new CenbdtInterfaseFichSal ();
			// Same steps as the file branch, but this interface keeps its lists in the Ida columns
			// rather than the Vuelta ones.
			bdi_interfase_fichsal = CenbdtInterfaseFichSal.read (conn, idinterfase);

			if (bdi_interfase_fichsal == null) {
				throw new BusinessRuleException (errorBundle.getString("RegisterWasModified"), -100L);
			}
			try {
				// Borrado de las listas
				if (!bdi_interfase_fichsal.isNullCamposIda()) deleteListInformation (bdi_interfase_fichsal.getCamposIda(), conn, errorBundle);
				if (!bdi_interfase_fichsal.isNullSepCamposIda()) deleteListInformation (bdi_interfase_fichsal.getSepCamposIda(), conn, errorBundle);
				if (!bdi_interfase_fichsal.isNullLongCamposIda()) deleteListInformation (bdi_interfase_fichsal.getLongCamposIda(), conn, errorBundle);

				// Borrado de la entidad
				bdi_interfase_fichsal.delete(conn);
            }
			catch (GcgcCorruptedRegisterException e) {
				conn.rollback();
				throw new BusinessRuleException (-100L, errorBundle.getString("CorruptedData"), e.toString());
			}
		}
		else if(tablename.compareTo("CENBDT_INTERFASE_OPENLINK")==0)
		{
			// Borrar una interfase tipo openlink
			CenbdtInterfaseOplink bdi_interfase_openlink = new CenbdtInterfaseOplink ();
			// Openlink interfaces hold both Ida and Vuelta lists, so all six are checked.
			bdi_interfase_openlink = CenbdtInterfaseOplink.read (conn, idinterfase);

			if (bdi_interfase_openlink == null) {
				throw new BusinessRuleException (errorBundle.getString("RegisterWasModified"), -100L);
			}
			try {
				// Borrado de las listas
				if (!bdi_interfase_openlink.isNullCamposIda()) deleteListInformation (bdi_interfase_openlink.getCamposIda(), conn, errorBundle);
				if (!bdi_interfase_openlink.isNullSepCamposIda()) deleteListInformation (bdi_interfase_openlink.getSepCamposIda(), conn, errorBundle);
				if (!bdi_interfase_openlink.isNullLongCamposIda()) deleteListInformation (bdi_interfase_openlink.getLongCamposIda(), conn, errorBundle);
				if (!bdi_interfase_openlink.isNullCamposVuelta()) deleteListInformation (bdi_interfase_openlink.getCamposVuelta(), conn, errorBundle);
				if (!bdi_interfase_openlink.isNullSepCamposVuelta()) deleteListInformation (bdi_interfase_openlink.getSepCamposVuelta(), conn, errorBundle);
				if (!bdi_interfase_openlink.isNullLongCamposVuelta()) deleteListInformation (bdi_interfase_openlink.getLongCamposVuelta(), conn, errorBundle);

				// Borrado de la entidad
				bdi_interfase_openlink.delete(conn);
            }
			catch (GcgcCorruptedRegisterException e) {
				conn.rollback();
				throw new BusinessRuleException (-100L, errorBundle.getString("CorruptedData"), e.toString());
			}
		}
		else if(tablename.compareTo("CENBDT_INTERFASE_VISTA")==0)
		{
			// Borrar una interfase tipo vista
			CenbdtInterfaseVista bdi_interfase_vista = new CenbdtInterfaseVista ();
			bdi_interfase_vista = CenbdtInterfaseVista.read (conn, idinterfase);

			if (bdi_interfase_vista == null) {
				throw new BusinessRuleException (errorBundle.getString("RegisterWasModified"), -100L);
			}
			try {
				// Borrado de las listas
				if (!bdi_interfase_vista.isNullCamposIda()) deleteListInformation (bdi_interfase_vista.getCamposIda(), conn, errorBundle);
				if (!bdi_interfase_vista.isNullCamposVuelta()) deleteListInformation (bdi_interfase_vista.getCamposVuelta(), conn, errorBundle);

				// Borrado de la entidad
				bdi_interfase_vista.delete(conn);
            }
			catch (GcgcCorruptedRegisterException e) {
				conn.rollback();
				throw new BusinessRuleException (-100L, errorBundle.getString("CorruptedData"), e.toString());
			}
		}
		else if(tablename.compareTo("CENBDT_INTERFASE_SERVLET")==0)
		{
			// Borrar una interfase tipo servlet
			CenbdtInterfaseServlet bdi_interfase_servlet = new CenbdtInterfaseServlet ();
			// Servlet, http and webservice interfaces also own ClaseDatos lists, which are deleted
			// alongside their field lists.
			bdi_interfase_servlet = CenbdtInterfaseServlet.read (conn, idinterfase);

			if (bdi_interfase_servlet == null) {
				throw new BusinessRuleException (errorBundle.getString("RegisterWasModified"), -100L);
			}
			try {
				// Borrado de las listas
				if (!bdi_interfase_servlet.isNullClaseDatosIda()) deleteListInformation (bdi_interfase_servlet.getClaseDatosIda(), conn, errorBundle);
				if (!bdi_interfase_servlet.isNullClaseDatosVuelta()) deleteListInformation (bdi_interfase_servlet.getClaseDatosVuelta(), conn, errorBundle);
				if (!bdi_interfase_servlet.isNullCamposIda()) deleteListInformation (bdi_interfase_servlet.getCamposIda(), conn, errorBundle);
				if (!bdi_interfase_servlet.isNullCamposVuelta()) deleteListInformation (bdi_interfase_servlet.getCamposVuelta(), conn, errorBundle);

				// Borrado de la entidad
				bdi_interfase_servlet.delete(conn);
            }
			catch (GcgcCorruptedRegisterException e) {
				conn.rollback();
				throw new BusinessRuleException (-100L, errorBundle.getString("CorruptedData"), e.toString());
			}
		}
		else if(tablename.compareTo("CENBDT_INTERFASE_HTTP")==0)
		{
			// Borrar una interfase tipo http
			CenbdtInterfaseHttp bdi_interfase_http = new CenbdtInterfaseHttp ();
			// Besides the servlet lists, http interfaces own request attribute names and their
			// values.
			bdi_interfase_http = CenbdtInterfaseHttp.read (conn, idinterfase);

			if (bdi_interfase_http == null) {
				throw new BusinessRuleException (errorBundle.getString("RegisterWasModified"), -100L);
			}
			try {
				// Borrado de las listas
				if (!bdi_interfase_http.isNullClaseDatosIda()) deleteListInformation (bdi_interfase_http.getClaseDatosIda(), conn, errorBundle);
				if (!bdi_interfase_http.isNullClaseDatosVuelta()) deleteListInformation (bdi_interfase_http.getClaseDatosVuelta(), conn, errorBundle);
				if (!bdi_interfase_http.isNullCamposIda()) deleteListInformation (bdi_interfase_http.getCamposIda(), conn, errorBundle);
				if (!bdi_interfase_http.isNullCamposVuelta()) deleteListInformation (bdi_interfase_http.getCamposVuelta(), conn, errorBundle);
				if (!bdi_interfase_http.isNullAtributosRequest()) deleteListInformation(bdi_interfase_http.getAtributosRequest(), conn, errorBundle);
				if (!bdi_interfase_http.isNullValoresAtributos()) deleteListInformation(bdi_interfase_http.getValoresAtributos(), conn, errorBundle);

				// Borrado de la entidad
				bdi_interfase_http.delete(conn);
            }
			catch (GcgcCorruptedRegisterException e) {
				conn.rollback();
				throw new BusinessRuleException (-100L, errorBundle.getString("CorruptedData"), e.toString());
			}
		}
		else if(tablename.compareTo("CENBDT_INTERFASE_WEBSERVICE")==0)
		{
			// Borrar una interfase tipo webservice
			CenbdtInterfaseWebservice bdi_interfase_webservice = new CenbdtInterfaseWebservice ();
			// Besides the servlet lists, webservice interfaces own the three compound type lists.
			bdi_interfase_webservice = CenbdtInterfaseWebservice.read (conn, idinterfase);

			if (bdi_interfase_webservice == null) {
				throw new BusinessRuleException (errorBundle.getString("RegisterWasModified"), -100L);
			}
			try {
				// Borrado de las listas
				if (!bdi_interfase_webservice.isNullClaseDatosIda()) deleteListInformation (bdi_interfase_webservice.getClaseDatosIda(), conn, errorBundle);
				if (!bdi_interfase_webservice.isNullClaseDatosVuelta()) deleteListInformation (bdi_interfase_webservice.getClaseDatosVuelta(), conn, errorBundle);
				if (!bdi_interfase_webservice.isNullCamposIda()) deleteListInformation (bdi_interfase_webservice.getCamposIda(), conn, errorBundle);
				if (!bdi_interfase_webservice.isNullCamposVuelta()) deleteListInformation (bdi_interfase_webservice.getCamposVuelta(), conn, errorBundle);
				if (!bdi_interfase_webservice.isNullClaseTipoCompuesto()) deleteListInformation (bdi_interfase_webservice.getClaseTipoCompuesto(), conn, errorBundle);
				if (!bdi_interfase_webservice.isNullNmsUriTipoCompuesto()) deleteListInformation (bdi_interfase_webservice.getNmsUriTipoCompuesto(), conn, errorBundle);
				if (!bdi_interfase_webservice.isNullLocalPartTipoCompuesto()) deleteListInformation (bdi_interfase_webservice.getLocalPartTipoCompuesto(), conn, errorBundle);

				// Borrado de la entidad
				bdi_interfase_webservice.delete(conn);
            }
			catch (GcgcCorruptedRegisterException e) {
				conn.rollback();
				throw new BusinessRuleException (-100L, errorBundle.getString("CorruptedData"), e.toString());
			}
		}
	} //deleteClasesInterfase ()


	/**
	 * Borrado de los registros de las estad&iacute;sticas
	 * */
	public static void deleteLogsInterfase (long idinterfase, Connection conn, ResourceBundle errorBundle) throws SQLException, BusinessRuleException
	{
		// Listas
		Vector vFoundLogs = null;
		Vector vFoundDets = null;

		// Objetos
		CenbdtInterfEstadistica logs = new CenbdtInterfEstadistica();
		CenbdtInterfEstadData detlogs = new CenbdtInterfEstadData ();

		// buscar los registros de la interfase
		vFoundLogs = CenbdtInterfEstadistica.search (conn, "ID_INTERFASE=" + idinterfase, "");
		// With no statistics rows for the interface the loop is skipped and nothing is deleted.
		int itam = vFoundLogs.size();
		long idDatosIda = -1;
		long idDatosVuelta = -1;

		// For each statistics row, the detail data referenced by its Ida and Vuelta ids is deleted
		// before the row itself.
		try{
			for (int i=0; i< itam; i++){

				logs = (CenbdtInterfEstadistica) vFoundLogs.elementAt(i);

				// buscar los datos de ida
				if(!logs.isNullIdDatosIda()){
					// A null Ida id means the row has no Ida data, so no detail search is made.
					idDatosIda = logs.getIdDatosIda();

					// The filter is built from a long, so it is always a plain number such as
					// ID_DATO=42.
					vFoundDets = CenbdtInterfEstadData.search(conn, "ID_DATO="+idDatosIda, "");
					int ndet = vFoundDets.size();
					for(int t=0; t<ndet; t++){
						detlogs = (CenbdtInterfEstadData) vFoundDets.elementAt(t);
						detlogs.delete(conn);
					}
				}

				//buscar los datos de vuelta
				if(!logs.isNullIdDatosVuelta()){
					idDatosVuelta = logs.getIdDatosVuelta();
					vFoundDets = CenbdtInterfEstadData.search(conn, "ID_DATO="+idDatosVuelta, "");
					int ndet = vFoundDets.size();
					for(int t=0; t<ndet; t++){
						detlogs = (CenbdtInterfEstadData) vFoundDets.elementAt(t);
						detlogs.delete(conn);
					}
				}

				// Borrado del log
				logs.delete(conn);
			}
		}
		catch (GcgcCorruptedRegisterException e) {
			// Detail and statistics rows deleted in earlier iterations are discarded together with
			// the failing one.
			conn.rollback();
			throw new BusinessRuleException (-100L, errorBundle.getString("CorruptedData"), e.toString());
		}
	} //deleteLogsInterfase



	/**
	 * Borrado de los registros de las tablas de acciones
	 * */
	public static void deleteAccionesDet (long idinterfase, Connection conn, ResourceBundle errorBundle) throws SQLException, BusinessRuleException
	{
		// Variables
		CenbdtAccionesDet det = null;

		// buscar los registros de la interfase
        try{
    		// When the interface has no action details the loop does not run.
    		List vFound = CenbdtAccionesDet.search (conn, "ID_INTERFASE=" + idinterfase, "");
    		int itam = vFound.size();

			for (int i=0; i< itam; i++){

				det = (CenbdtAccionesDet) vFound.get(i);

				// Borrado del detalle de la accion
				det.delete(conn);
			}
		}
		catch (GcgcCorruptedRegisterException e) {
			conn.rollback();
			throw new BusinessRuleException (-100L, errorBundle.getString("CorruptedData"), e.toString());
		}
	} //deleteAccionesDet ()
}
