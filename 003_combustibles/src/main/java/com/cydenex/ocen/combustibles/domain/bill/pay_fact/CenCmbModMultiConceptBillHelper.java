package com.cydenex.ocen.combustibles.domain.bill.pay_fact;

import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.common.CencmbHistoricos;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.User;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * Helpers that move a multi-concept bill or a single bill to the pre-associated state and record
 * the history rows.
 */
public class CenCmbModMultiConceptBillHelper {
	private static final String _ERROR_UPDATING = "errUpdating";
	private static final String _HIST_ERR = "histErr";

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/** Preasocia la factura multi concepto.
	 * @param _factPadre Factura multi concepto a preasociar.
	 * @param _rq Petición a tratar.
	 * @param _conn Conexión establecida.
	 * @param _errorBundle Recurso para tratamiento de errores.
	 * @param _user Usuario que realiza la operación.
	 * @throws BusinessRuleException se ha producido un error durante la ejecución de una regla de negocio. 
	 * @throws GcgcCorruptedRegisterException se ha producido un error de consistencia de datos.
	 * @throws InvalidRequest se ha producido un error al recibir datos.
	 * @throws InvalidResult se ha producido un error al devolver datos.
	 * @throws SQLException se ha producido un problema con la BD, ejecutando una consulta SQL.
	 * */
	
	public static void preAssociateBillMultiCpt (CencmbFactMulticoncPadre _factPadre,
												Request _rq,
												Connection _conn,
												ResourceBundle _errorBundle,
												User _user) 
	throws BusinessRuleException, // Business rules are at stake
		GcgcCorruptedRegisterException, 
		InvalidRequest, // Problems in one of the given required values for the method to work
		InvalidResult, 
		SQLException {
		
		String 	strMotivo = "";
		String  strStatePRE = CenCmbShared.getGlobalCteString(_conn, "CMB_EST_FM_PREASOCIADA", _errorBundle);

		
		// Llama a la regla de negocio necesaria para poder pre-asociar la factura
		CenCmbPreAssociationMultiBill.callsAuxiliaryProcess(_conn, _rq, _errorBundle, _factPadre, _factPadre.getMesContab());
		
		
		// Asigna estado
		_factPadre.setCodEstado(strStatePRE);
		_factPadre.update(_conn);
		CenCmbSaveHistoric.saveHistoricWithVersion(
				_conn,
				"FMP",
				_factPadre.getCodEstado(),
				new Date(new java.util.Date().getTime()),
				strMotivo,
				strMotivo,
				_factPadre.getNFactMulticoncVersion(),
				_user.getId(), 
			_factPadre.getCodVersion());
		
	}	
		
	
	/** Preasocia la factura.
	 * @param _cmbBill Factura a preasociar.
	 * @param _dateCountable Fecha contable del desvío.
	 * @param _conn Conexión establecida.
	 * @param _errorBundle Recurso para tratamiento de errores.
	 * @param _user Usuario que realiza la operación.
	 * @throws BusinessRuleException se ha producido un error durante la ejecución de una regla de negocio. 
	 * @throws GcgcCorruptedRegisterException se ha producido un error de consistencia de datos.
	 * @throws SQLException se ha producido un problema con la BD, ejecutando una consulta SQL.
	 * */
	public static void preAssociateBill (CencmbFacturas _cmbBill, java.util.Date _dateCountable,
											Connection _conn,
											ResourceBundle _errorBundle, User _user) 
	throws BusinessRuleException, // Business rules are at stake
		GcgcCorruptedRegisterException, 
		SQLException {
		
		String strEstado = "PEN";
		String strTipoDesv = "PAS";
		CencmbGrupoDesvios cencmbDesvio = null;
		String	strMotivo = "";
		String strStatePRE = null;
		Date dtCountable;
		
		// Converted to java.sql.Date for the deviation insert. A null date throws
		// NullPointerException here, before anything is written.
		dtCountable = new Date(_dateCountable.getTime());
		
		// se obtiene el estado preasociado
		strStatePRE = CenCmbShared.getGlobalCteString(_conn, "CMB_EST_FM_PREASOCIADA", _errorBundle);
	
		// insert carga tabla DESVIOS de la factura
		// retrorna objeto CencmbGrupoDesvios con los valores insertados		
		cencmbDesvio = CenCmbNewBillPrefacToFact.getNewCencmbGrupoDesvios(_conn, strEstado, _cmbBill.getImpFact2(),
				strTipoDesv,dtCountable,strMotivo, _errorBundle, _user.getId());		
			
		/* Escribe el histórico del desvío con su motivo */
		setHcoDesvios(cencmbDesvio, _conn, _user);
		
		_cmbBill.setCodEstado(strStatePRE);
		// Se le pasa el usuario. 
		_cmbBill.setNUsuario(_user.getId());		
		
		// Actualiza el CODIGO DESVIO en la factura
		if(cencmbDesvio != null){
			_cmbBill.setNGrupoDesvios(cencmbDesvio.getNGrupoDesvios());
	    	// The accounting month is copied to the bill only when the deviation has one;
	    	// otherwise the bill keeps its own.
	    	if (!cencmbDesvio.isNullMesContab()) {
	    		_cmbBill.setMesContab(cencmbDesvio.getMesContab());
	    	}
		}
		_cmbBill.update(_conn);
		
		// Se guarda el historico
		boolean BOO_HISTORIC;
		BOO_HISTORIC = CenCmbSaveHistoric.saveHistoricWithVersion(
											_conn,
											"FAC",
											strStatePRE,
											new Date(new java.util.Date().getTime()),
											strMotivo,
											strMotivo,
											_cmbBill.getNFactVersion(),
											_user.getId(), 
											_cmbBill.getCodVersion());
		// si hay error se lanza la excepcion
		if(!BOO_HISTORIC)
			throw new BusinessRuleException(CenCmbError.getString(_errorBundle, _ERROR_UPDATING, _HIST_ERR), 1);
	}

	/* Guarda el histórico del desvío, estableciendo el motivo desvío 
	 * cuando ya se ha desviado de forma automática
	 * */
	public static void setHcoDesvios(CencmbGrupoDesvios cencmbDes, Connection _conn, User _user) throws SQLException {
		// Escribir el motivo desvio de forma automatica
		CencmbHistoricos cmbHco = new CencmbHistoricos();
		// The id is taken before the fields are filled, and the insert runs last once every field
		// is set.
		cmbHco.newId(_conn);
		cmbHco.setNGrupoDesvios(cencmbDes.getNGrupoDesvios());
		cmbHco.setCodTipoDocumento("DES");
		cmbHco.setCodEstado(cencmbDes.getCodEstado());
		// The change date and the action date both take the current time.
		cmbHco.setFecCambio(new Date(new java.util.Date().getTime()));
		cmbHco.setObservaciones(cencmbDes.getMotivoDesvio());
		cmbHco.setFecHorActExtended(new Date(new java.util.Date().getTime()));
		cmbHco.setNUsuario(_user.getId());
		cmbHco.setNUsuarioProceso(_user.getId());
		
		cmbHco.insert(_conn);
			
		
	}	

}
