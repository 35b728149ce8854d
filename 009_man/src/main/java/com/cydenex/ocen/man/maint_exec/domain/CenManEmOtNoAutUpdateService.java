/*
 * Creates a generation request record from the request's global node, links it to each distinct
 * maintenance action listed, and returns the new request id with the action ids actually linked.
 * executeMaintenanceBusiness copies each field onto a CenmanEmPeticionesGen, writing explicit
 * nulls for absent ones. It gives both next-generation dates the current time of day, assigns the
 * id with newId and inserts the record. Link rows reusing that id are inserted next. All writes
 * share one pooled connection with auto-commit off and are committed only after every link is in.
 * main reads an XML request from a local file, builds the DOM request and runs it through the
 * inherited execute entry point, printing the result.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoPeticiones;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPeticionesGen;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmOtNoAutUpdateRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmOtNoAutUpdateResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtNoAutUpdateRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtNoAutUpdateResult;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

////////////////////////////////////////////////////////////////////////////////
// Domain service class for CenManEmPeticionesGen.			      //
////////////////////////////////////////////////////////////////////////////////

public class CenManEmOtNoAutUpdateService extends CenManTraceService
{
	/**
	 * Pool profile used both to take and to free the connection, so both calls must name the same
	 * profile.
	 */
	private static final String DB_PROFILE = "dbcenman"; // Change when necessary

  	/**
  	 * Command-line entry: each exception other than the two file errors caught below propagates
  	 * out of main.
  	 */
  	public static void main(String[] args) throws Exception {

	    String Str_ficheroIN = "t:\\xml.txt";
	    StringBuffer SB_fichero=new StringBuffer();
	    String linea="";
	    try{
		    FileInputStream fichero = new FileInputStream(Str_ficheroIN);
		    BufferedReader in= new BufferedReader(new InputStreamReader(fichero));
		    // Lines are appended without separators, so the XML reaches the parser as a single
		    // line.
		    while ( linea != null){
			    linea = in.readLine();
	    		if ( linea != null) {
				    SB_fichero.append(linea);
	    		}
		    }
		    String Str_xml = SB_fichero.toString();
		    System.out.println(Str_xml);

		    // The concatenated text is parsed into a DOM and wrapped in the request implementation
		    // the service casts to.
		    org.w3c.dom.Document document = DOMHelper.stringToDOM(Str_xml);
		    CenManEmOtNoAutUpdateRequestDOMImpl request_ = new CenManEmOtNoAutUpdateRequestDOMImpl(document);
		    CenManEmOtNoAutUpdateService dominio_    = new CenManEmOtNoAutUpdateService();
		    Result result_ = null;
  		    result_ = dominio_.execute(request_);
		    System.out.println(""+result_);
	    }catch (FileNotFoundException e){
		    // Prints, in Spanish, that the specified file does not exist.
		    System.out.println("El fichero especificado no existe");
	    }catch (IOException e){
		    System.out.println("Error leyendo el fichero");
	    }
  	}

  	/**
   	* Execution of maintenance business.
   	*/
	@Override
	public Result executeMaintenanceBusiness(Request request) 
                throws BusinessRuleException, SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, DeviceException
  	{
    		// Definition --------------------------------
    		Connection conn = null;

   		// Result nodes ------------------------------
		ICenManEmOtNoAutUpdateResult.GenGlobal rGenGlobal = null;
		ICenManEmOtNoAutUpdateResult.GenGlobal.AcMtos rAcMtos = null;

    		// Input parameters obtained from request-------------
		ICenManEmOtNoAutUpdateRequest insertRequest 		= null;
    		CenManEmOtNoAutUpdateResultDOMImpl result = new CenManEmOtNoAutUpdateResultDOMImpl();
    		// A request of any other type fails here with a ClassCastException before validation
    		// or any connection.
    		insertRequest 	= (ICenManEmOtNoAutUpdateRequest) request;

    		// Mandatory fields validation-------------------
    		insertRequest.validateMandatoryFields();

    		// Object instantiation ---------------------------------------------------
		CenmanEmPeticionesGen pCenmanEmPeticionesGen = null;
		CenmanEmAcMtoPeticiones pCenmanEmAcMtoPeticiones = null;
    		Long loIdPeticion = null;
    		String strCodFisico = null;
    		String strCodFuncional = null;
    		Long loNumTarea = null;
    		Boolean boFlgDependient = null;
    		String strCodAgrupacion = null;
    		String strCodGrupoTec = null;
    		String strDesCondicG = null;
    		String strCodAccionMto = null;
    		String strCodGrupoRel = null;
    		Date dateFecProxGenD = null;
    		Date dateFecProxGenH = null;
    		Long loIdAccionMto = null;
    		Vector vecAccInserted = null;

    		// Input attributes-----------------------------
    		ICenManEmOtNoAutUpdateRequest.GenGlobal genGlobal = null;
    		ICenManEmOtNoAutUpdateRequest.GenGlobal.AcMtos acMtos = null;
    		ICenManEmOtNoAutUpdateRequest.GenGlobal.AcMtos.AccionMtoList accion_mto_list = null;

    		// Resource bundle -------------------------------
    		ResourceBundle resourceBundle = null;
            resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
                new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));

    		// Connection pool --------------------------------------------------------
    		conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());

    		/** Body of the business */
    		try
    		{
    			// Auto-commit is off so that the request record and all its action links are
    			// written together or not at all.
    			conn.setAutoCommit(false);

    			// Input nodes -------------------------
    			genGlobal 				= insertRequest.getGenGlobal();

    			// Object instantiation ---------------------------------------------------
    			pCenmanEmPeticionesGen = new CenmanEmPeticionesGen();

    			loIdPeticion 		= null;
    			long loIdOperario 	= request.getUser().getId();

    			// Getting data from request --------------------------------------------
    			strCodFisico 		= genGlobal.getCodFisico();
    			loNumTarea 		= genGlobal.getNumTarea();
    			strCodFuncional 	= genGlobal.getCodFuncional();
    			boFlgDependient 	= genGlobal.getFlgDependient();
    			strCodAgrupacion 	= genGlobal.getCodAgrupacion();
    			strCodGrupoTec 	= genGlobal.getCodGrupoTec();
    			strDesCondicG 		= genGlobal.getDesCondicG();
    			strCodAccionMto 	= genGlobal.getCodAccionMto();
    			strCodGrupoRel 	= genGlobal.getCodGrupoRel();

    			// Converts the request's date to a SQL date with the same milliseconds; an absent
    			// date stays null.
    			if(genGlobal.getFecProxGenD() == null)
    				dateFecProxGenD = null;
    			else
					dateFecProxGenD = new Date(genGlobal.getFecProxGenD().getTime());

    			if(genGlobal.getFecProxGenH() == null)
    				dateFecProxGenH = null;
    			else
					dateFecProxGenH = new Date(genGlobal.getFecProxGenH().getTime());
				

    			/** Definition of the insert in CenmanEmPeticionesGen */
    			if (null == strCodFisico)
    				pCenmanEmPeticionesGen.setNullCodFisico();
    			else
    				pCenmanEmPeticionesGen.setCodFisico(strCodFisico);
    			if (null == strCodFuncional)
					pCenmanEmPeticionesGen.setNullCodFuncional();
    			else
					pCenmanEmPeticionesGen.setCodFuncional(strCodFuncional);
    			if (null == loNumTarea)
					pCenmanEmPeticionesGen.setNullNumTarea();
    			else
					pCenmanEmPeticionesGen.setNumTarea(loNumTarea);

    			// The flag is unboxed and always written as true or false; it has no null branch
    			// like the other fields.
    			if (boFlgDependient)
					pCenmanEmPeticionesGen.setFlgDependient(true);
    			else
					pCenmanEmPeticionesGen.setFlgDependient(false);

    			if (null == strCodAgrupacion)
					pCenmanEmPeticionesGen.setNullCodAgrupacion();
    			else
					pCenmanEmPeticionesGen.setCodAgrupacion(strCodAgrupacion);
    			if (null == strCodGrupoTec)
					pCenmanEmPeticionesGen.setNullCodGrupoTec();
    			else
					pCenmanEmPeticionesGen.setCodGrupoTec(strCodGrupoTec);
    			if (null == strDesCondicG)
					pCenmanEmPeticionesGen.setNullDesCondicGen();
    			else
					pCenmanEmPeticionesGen.setDesCondicGen(strDesCondicG);
    			if (null == strCodAccionMto)
					pCenmanEmPeticionesGen.setNullCodAccionMto();
    			else
					pCenmanEmPeticionesGen.setCodAccionMto(strCodAccionMto);
    			if (null == strCodGrupoRel)
					pCenmanEmPeticionesGen.setNullCodGrupoRel();
    			else
					pCenmanEmPeticionesGen.setCodGrupoRel(strCodGrupoRel);

				// calAct is read once, so both dates receive exactly the same current time of day.
				java.util.Calendar calAct = java.util.Calendar.getInstance();
				java.util.Calendar calIni = java.util.Calendar.getInstance();
				java.util.Calendar calFin = java.util.Calendar.getInstance();
				// Keeps the requested day but replaces hour, minute and second with now. Example:
				// a date at 00:00:00 processed at 14:35:20 becomes that day at 14:35:20;
				// milliseconds come from the original date.
				if (dateFecProxGenD != null)
				{
					calIni.setTime(dateFecProxGenD);
					calIni.set(java.util.Calendar.HOUR_OF_DAY, calAct.get(java.util.Calendar.HOUR_OF_DAY));
					calIni.set(java.util.Calendar.MINUTE, calAct.get(java.util.Calendar.MINUTE));
					calIni.set(java.util.Calendar.SECOND, calAct.get(java.util.Calendar.SECOND));
				}
				if (dateFecProxGenH != null)
				{
					calFin.setTime(dateFecProxGenH);
					calFin.set(java.util.Calendar.HOUR_OF_DAY, calAct.get(java.util.Calendar.HOUR_OF_DAY));
					calFin.set(java.util.Calendar.MINUTE, calAct.get(java.util.Calendar.MINUTE));
					calFin.set(java.util.Calendar.SECOND, calAct.get(java.util.Calendar.SECOND));
				}
    			
    			// calIni is used only in this branch, where the date was present and adjusted
    			// above.
    			if (null == dateFecProxGenD)
					pCenmanEmPeticionesGen.setNullFecProxGenD();
    			else
					pCenmanEmPeticionesGen.setFecProxGenDExtended(new java.sql.Date(calIni.getTimeInMillis()));

    			if (null == dateFecProxGenH)
					pCenmanEmPeticionesGen.setNullFecProxGenH();
    			else
					pCenmanEmPeticionesGen.setFecProxGenHExtended(new java.sql.Date(calFin.getTimeInMillis()));

    			// Must run before getIdPeticion below; otherwise the link rows and the result
    			// would carry no request id.
    			pCenmanEmPeticionesGen.newId(conn);
    			pCenmanEmPeticionesGen.setCreateDate(new Date((new java.util.Date()).getTime()));
    			pCenmanEmPeticionesGen.setUpdateDate(new Date((new java.util.Date()).getTime()));
    			pCenmanEmPeticionesGen.setUpdateUser(request.getUser().getId() + "");
    			pCenmanEmPeticionesGen.setUpdateProgram(this.getClass().getName());
    			// The registration date is the day of processing, not one of the requested dates.
    			pCenmanEmPeticionesGen.setFecAlta(new Date((new java.util.Date()).getTime()));


    			// A single link object is reused for every action: the request id set once below
    			// stays, and each iteration overwrites the action id and audit fields before
    			// inserting.
    			pCenmanEmAcMtoPeticiones = new CenmanEmAcMtoPeticiones();
    			rGenGlobal = new ICenManEmOtNoAutUpdateResult.GenGlobal();
    			rAcMtos = new ICenManEmOtNoAutUpdateResult.GenGlobal.AcMtos();

    			pCenmanEmAcMtoPeticiones.setIdPeticion(pCenmanEmPeticionesGen.getIdPeticion());
    			rGenGlobal.setIdPeticion(pCenmanEmPeticionesGen.getIdPeticion());


    			// The parent record is inserted before any link row that refers to its id.
    			pCenmanEmPeticionesGen.insert(conn);

    			// Obtain Accion mto and insert
				acMtos = genGlobal.getAcMtos();
				// Zero actions leaves only the request record inserted and an empty action list in
				// the result.
				int nElementSize = acMtos.getAccionMtoListCount();

				// Tracks action ids already linked in this call, so each is inserted once.
				vecAccInserted = new Vector();

				for(int nCount = 0; nCount < nElementSize; nCount++)
				{
					accion_mto_list = acMtos.getAccionMtoList(nCount);

					loIdAccionMto = accion_mto_list.getIdAccionMto();

					// Vector.contains compares with equals, so repeated Long ids match. Example:
					// ids [3, 3, 8] insert links for 3 and 8 only, and the result lists 3 and 8.
					if(!vecAccInserted.contains(loIdAccionMto))
					{
						pCenmanEmAcMtoPeticiones.setIdAccionMto(loIdAccionMto);
						pCenmanEmAcMtoPeticiones.setCreateDate(new Date((new java.util.Date()).getTime()));
						pCenmanEmAcMtoPeticiones.setUpdateDate(new Date((new java.util.Date()).getTime()));
						pCenmanEmAcMtoPeticiones.setUpdateUser(request.getUser().getId() + "");
						pCenmanEmAcMtoPeticiones.setUpdateProgram(this.getClass().getName());
			 			// Each new link starts marked as not yet treated.
			 			pCenmanEmAcMtoPeticiones.setFlgTratada(false);

						pCenmanEmAcMtoPeticiones.insert(conn);

						vecAccInserted.add(new Long(loIdAccionMto.longValue()));

						// The result lists only the action ids actually inserted, in first-seen
						// order.
						rAcMtos.addIdAccionMto(loIdAccionMto);
					}
				}

    			rGenGlobal.setAcMtos(rAcMtos);
    			result.setGenGlobal(rGenGlobal);

				// Commit happens only after the parent and every link were inserted.
				conn.commit();



	    		}
		    	catch(SQLException sqle)
		    	{
	    			// Only SQL errors are logged here. Other exceptions skip this catch, but the
	    			// finally block still rolls back.
	    			Log.getInstance().error(sqle.toString());
		    		conn.rollback();
		    		throw sqle;
		    	}
		    	finally
		    	{
		    		// Runs on every path. After a successful commit there is nothing pending, so
		    		// this only undoes work when an exception escaped.
		    		conn.rollback();
		    		Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
    		}

    	// Reached only when the try completed; any exception propagates past this return.
    	return result;
  	}
}
