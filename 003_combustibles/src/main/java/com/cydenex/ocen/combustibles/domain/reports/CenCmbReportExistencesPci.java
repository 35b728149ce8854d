/*
 * Builds a fuel existences report for each requested central. For every fuel combination of a
 * central it gives one row per month from January to the report month, plus one extra row. Each
 * row holds stock, purchase, consumption and expedition quantities and values, with their PCI
 * figures and, when a global switch is on, their PCS figures. Each entry point first runs a
 * GcqsQuerySystem stored query whose result sets fill the instance HashMaps keyed by month,
 * central and fuel. calcValuesByMonth then joins SQL sums over stock, ratio and purchase tables
 * with lookups in those maps through calcPci and calcPcs. The date formats, catalog and maps are
 * instance state, so an entry point must set them before the per-month methods read them.
 */
package com.cydenex.ocen.combustibles.domain.reports;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFuelCombination;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.ratios.CenCmbCommonProcessRatios;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistRegularizaciones;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistencias;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorCompraExist;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorConsExist;
import com.cydenex.ocen.combustibles.servlets.reports.IReportExistencesPciResult;
import com.cydenex.ocen.combustibles.servlets.reports.IReportExistencesRequest;
import com.cydenex.ocen.combustibles.servlets.reports.ReportExistencesPciResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.reports.ReportExistencesRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service implementation whose execute handles one request on a pooled connection;
 * calcReportExistencesPciPublic reuses the same per-month code on a connection the caller owns. No
 * method in this class clears the maps below, so a reused instance carries entries from earlier
 * calls into later lookups.
 */
public class CenCmbReportExistencesPci implements Service
{
	private Log 				log							= null;
	/**
	 * Catalog of centrals, stores, storage elements and fuel combinations, fetched per company by
	 * CenCmbBdiElements.getInstance at the start of each entry point; every per-central method
	 * reads it, so it must be set first.
	 */
	private CenCmbBdiElements 	bdi							= null;
	/**
	 * Localized messages, assigned only in execute from the request's language and country; the
	 * error paths read report error keys from it.
	 */
	private ResourceBundle		errorBundle					= null;
	/**
	 * Helper that turns storage elements into an SQL list and a fuel combination into an SQL
	 * condition; it is recreated on each entry call.
	 */
	private CenCmbCommonProcessRatios ratios					= null;
	/**
	 * Month, day and year formats, created at the start of each entry point; the SQL builders and
	 * map-key builders all format through them, so they are null until an entry point has run.
	 */
	private SimpleDateFormat	yyyyMM						= null;
	private SimpleDateFormat	yyyyMMdd					= null;
	private SimpleDateFormat	yyyy						= null;

	/**
	 * Header map. The key is the fuel type code alone when the loaded row has NIVEL_AGREGACION
	 * "1", otherwise type$subtype. The value is [description, unit, origin code as Long], which
	 * calcPci returns as its first vector.
	 */
	HashMap	hmCabeceraPci=new HashMap();
	/**
	 * Termias header map with the same keys; the value is [CABECERA, UNIDAD].
	 */
	HashMap hmCabeceraTermias=new HashMap();
	/**
	 * Existence, purchase, consumption and expedition PCI maps keyed month$central$type$subtype$n,
	 * with a null subtype or number stored as 0. An existence value holds one Double; the other
	 * three hold [PCI value, FACTOR_HUMEDAD].
	 */
	HashMap hmExistenciasPci=new HashMap();
	HashMap hmComprasPci=new HashMap();
	HashMap hmConsumosPci=new HashMap();
	HashMap hmExpedicionesPci=new HashMap();
	
	/**
	 * Request language and country, kept as fields so calcReportExistencesPcs can hand them to
	 * GcqsQuerySystem without extra parameters.
	 */
	String strLanguage=""; 
	String strCountry="";
	
	/**
	 * PCS counterparts of the maps above, with the same keys and layouts. Only
	 * calcReportExistencesPcs fills them, and only calcPcs reads them.
	 */
	HashMap	hmCabeceraPcs=new HashMap();
	HashMap hmCabeceraTermiasPcs=new HashMap();
	HashMap hmExistenciasPcs=new HashMap();
	HashMap hmComprasPcs=new HashMap();
	HashMap hmConsumosPcs=new HashMap();
	HashMap hmExpedicionesPcs=new HashMap();
			

	/**
	 * Picks the message bundle from the request locale, stores the locale in fields and delegates
	 * all work to calcReportExistencesPci, returning its result unchanged; any exception from that
	 * call propagates to the caller.
	 */
	public Result execute(Request request) throws BusinessRuleException, InvalidResult, InvalidRequest, InvalidValueFormatException, MissingMandatoryFieldException, Exception
	{
		Result rs=null; 
		String language;
		String country;

		this.log=Log.getInstance();
		log.trace("BEGIN reportExistencesPci");

//		Defino idioma del cliente
        language=request.getLanguage().getLanguageCode();
        country=request.getCountry().getCountryCode();
		// The bundle must exist before calcReportExistencesPci runs, because its catch blocks read
		// it to build BusinessRuleException messages.
		this.errorBundle=ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language, country));

		strLanguage=language; 
		strCountry=country;		
		// Compruebo los parametros del servicio
		rs=this.calcReportExistencesPci(request,strLanguage,strCountry);

		log.trace("END reportExistencesPci");
		return rs;
	}



	/**
	 * Runs the whole report. It validates the request, loads the PCI and optionally the PCS lookup
	 * maps from one stored query call each, then builds Values rows for every requested central.
	 * It throws BusinessRuleException reportErrOpenMonth when any central lacks a ratio of type
	 * 'FIR' in the report month. The finally block releases statements, result set and connection
	 * on success and on failure.
	 */
	private Result calcReportExistencesPci(Request request, String strLanguage, String strCountry) throws BusinessRuleException, InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException, SQLException, GcqsQuerySystemException
	{
		log.trace("BEGIN calcReportExistencesPci");
		Pool						dbPool=null; 
		Connection					conn=null; 
		IReportExistencesPciResult	rs=new ReportExistencesPciResultDOMImpl();
		// Obtengo los datos de la request
		IReportExistencesRequest	rq=(ReportExistencesRequestDOMImpl)request;

		// Compruebo que se tienen los datos necesarios
		rq.validateMandatoryFields();

		ResultSet					resul=null;

		GcqsQuerySystem 			querySystem=null;
		
		try
		{
			Vector results			  = new Vector();
			Vector argumentsValues    = new Vector();
			String strDate;
			// Only the year and month of the report date matter further on: every later use either
			// formats it as yyyy-MM or walks months from January to it.
			long   lonCodEmpresa	  = rq.getCodEmpresa().longValue();
			Date   datMonthReport	  = new Date(rq.getFecInforme().getTime());
			this.bdi				  = CenCmbBdiElements.getInstance(lonCodEmpresa);
			this.ratios				  = new CenCmbCommonProcessRatios();
			this.yyyyMM				  = new SimpleDateFormat("yyyy-MM");
			this.yyyyMMdd			  = new SimpleDateFormat("yyyy-MM-dd");
			this.yyyy				  = new SimpleDateFormat("yyyy");
			// strDate is the report month as yyyy-MM, the single period passed to the four data
			// sub-queries.
			strDate					  = this.yyyyMM.format(datMonthReport);

			// Se obtiene la conexion a la base de datos
			dbPool = Pool.getInstance();
			// The connection is checked out under this class name and pool id "dbcencom", and
			// finally returns it under the same pair.
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			IReportExistencesRequest.CentralList centralList=rq.getCentralList();

			// Compruebo que todas las centrales tengan al menos cerrado el mes actual
			if(!this.isClosedMonth(conn,centralList,datMonthReport))
				throw new BusinessRuleException(this.errorBundle.getString("reportErrOpenMonth"),1);

			// Shared output list. calcValuesByCentral appends every row to it, and it is put into
			// the result only after all centrals have succeeded.
			IReportExistencesPciResult.ValuesList	valuesList=new IReportExistencesPciResult.ValuesList();

			// Central codes as decimal text, in request order, sent to the stored query as an
			// array argument.
			String[] astrCentrals=new String[centralList.getCentralCount()];
			SimpleDateFormat fechaFormat = new SimpleDateFormat ("yyyy-MM");


			for(int i1=0;i1<centralList.getCentralCount();i1++)
			{
				// Obtengo los datos de una central
				IReportExistencesRequest.CentralList.Central central=centralList.getCentral(i1);
				astrCentrals[i1] = ((Long)central.getCodCentral()).toString();
			}	 


			/**************      OBTENER COD_ORIGEN_PARAMETRO, PCI/PCS FIRME Nº EQUIVALENTES   *****/

			Vector arguments          = new Vector();

			// GcqsQuerySystem takes one argument vector per sub-query, in order: two holding only
			// the company code, then four holding the central array and the month. The result
			// indexes 0 to 5 read below follow this same order, so the two lists must change
			// together.
			arguments.add(rq.getCodEmpresa().toString());
			argumentsValues.add(arguments);
			arguments          = new Vector();
			arguments.add(rq.getCodEmpresa().toString());
			argumentsValues.add(arguments);
			arguments          = new Vector();
			arguments.add(astrCentrals);
			arguments.add(strDate);
			argumentsValues.add(arguments);
			arguments          = new Vector();
			arguments.add(astrCentrals);
			arguments.add(strDate);
			argumentsValues.add(arguments);
			arguments          = new Vector();
			arguments.add(astrCentrals);
			arguments.add(strDate);
			argumentsValues.add(arguments);
			arguments          = new Vector();
			arguments.add(astrCentrals);
			arguments.add(strDate);
			argumentsValues.add(arguments);


			String strMethodName="CENCMB_GET_REPORT_EXISTENCES_PCI";

			// Only the method name, the argument vectors and the request locale vary here; the
			// other constructor arguments are passed as 0, null and 0.
			querySystem = new GcqsQuerySystem(strMethodName, argumentsValues, 0, null, 0, strLanguage, strCountry);

			querySystem.setConnection(conn);

			querySystem.execute();

			results = querySystem.getResults();


			// Each element of results is itself a Vector whose element 1 is the ResultSet of that
			// sub-query; element 0 is not read.
			Vector 		 aux= (Vector)results.get(0);

			resul=(ResultSet)aux.elementAt(1);
	
			String aux1="";

			// Header rows. A NIVEL_AGREGACION of "1" gives a key such as "3"; any other value
			// gives "3$2". calcPci rebuilds the key from the fuel combination's aggregation level,
			// so both sides must keep this rule. A null NIVEL_AGREGACION raises
			// NullPointerException, which the generic catch turns into reportErrGeneration. A
			// later row with the same key replaces an earlier one.
			while(resul.next()){

				Vector vCabeceraPci = new Vector (3);
							    
				vCabeceraPci.add(resul.getString("DES_MEDIDA"));
				vCabeceraPci.add(resul.getString("DES_UNIDAD"));
				vCabeceraPci.add(new Long(resul.getLong("COD_ORIGEN_PARAMETRO")));

				Log.getInstance().trace("Cod_origen_parametro, Consulta: " + resul.getString("COD_ORIGEN_PARAMETRO"));

				//Key de los vectores: 
				if (resul.getString("NIVEL_AGREGACION").equals("1")) aux1=resul.getString("COD_TIPO_COMBUSTIBLE");
				else aux1 =resul.getString("COD_TIPO_COMBUSTIBLE") + "$" + resul.getString("COD_SUBTIPO_COMBUSTIBLE");
	
				this.hmCabeceraPci.put(aux1,vCabeceraPci);
			}

			// Second header set: label and unit for the termias figure, keyed exactly like
			// hmCabeceraPci.
			aux = (Vector)results.get(1);
			resul=(ResultSet)aux.elementAt(1);
	
			while(resul.next()){

				Vector vCabeceraTermias = new Vector (2);
						    
				vCabeceraTermias.add(resul.getString("CABECERA"));
				vCabeceraTermias.add(resul.getString("UNIDAD"));

				//Key de los vectores: 
				if (resul.getString("NIVEL_AGREGACION").equals("1")) aux1=resul.getString("COD_TIPO_COMBUSTIBLE");
				else aux1 =resul.getString("COD_TIPO_COMBUSTIBLE") + "$" + resul.getString("COD_SUBTIPO_COMBUSTIBLE");
	
				this.hmCabeceraTermias.put(aux1,vCabeceraTermias);

			}
			
			aux = (Vector)results.get(2);
			resul=(ResultSet)aux.elementAt(1);
	
			String strKeyExistenciasPci2="";
			String sFecha="";
			long nCombustible=0;
			long nSubtipoCombustible=0;
			Timestamp tsFecha;
	
			// Opening-existence rows. FEC_RATIO text must match the Timestamp.valueOf format
			// yyyy-mm-dd hh:mm:ss[.f]; it is then cut to yyyy-MM for the key. Any other format
			// makes valueOf throw IllegalArgumentException, and the report fails with
			// reportErrGeneration.
			while(resul.next()){
				
				Vector vExistPci=new Vector(1);				
				vExistPci.add(new Double(resul.getDouble("VALOR_EXIST_PCI")));

				//Antes de tratarlos, los NULL se transforman a 0 
				sFecha = resul.getString("FEC_RATIO");
				tsFecha=Timestamp.valueOf(sFecha);
				sFecha=fechaFormat.format(tsFecha);
				nSubtipoCombustible=resul.getLong("COD_SUBTIPO_COMBUSTIBLE");
				// wasNull refers only to the getLong just before it, so each check must follow its
				// own read; a null subtype or fuel number becomes the key segment 0.
				if( resul.wasNull() ) {
				    nSubtipoCombustible=0;
				}
				nCombustible=resul.getLong("N_COMBUSTIBLE");
				if( resul.wasNull() ) {
				   nCombustible=0;
				}
				
				//Key de las existecias por central, fuel, subfuel, combustible, fecha
				strKeyExistenciasPci2 = sFecha + "$" + resul.getString("COD_CENTRAL") + "$" + resul.getString("COD_TIPO_COMBUSTIBLE") + "$" + nSubtipoCombustible + "$" + nCombustible;

				// Example: central 7, type 3, null subtype and null number give
				// "<yyyy-MM>$7$3$0$0". calcPci builds its lookup key from long values, so a hit
				// needs COD_CENTRAL and COD_TIPO_COMBUSTIBLE to come back as plain integer text.
				// Rows sharing a key overwrite each other, and the last one read wins.
				hmExistenciasPci.put(strKeyExistenciasPci2,vExistPci);
			}

			// Purchases, consumptions and expeditions use the same key rule. Their value vectors
			// hold the PCI figure at 0 and FACTOR_HUMEDAD at 1, and calcValuesByMonth reads them
			// by those positions.
			aux = (Vector)results.get(3);
			resul=(ResultSet)aux.elementAt(1);

			String strKeyComprasPci="";

			while(resul.next()){

				Vector vComprasPci=new Vector(2);

				vComprasPci.add(new Double(resul.getDouble("VALOR_COMPRAS_PCI")));
				vComprasPci.add(new Double(resul.getDouble("FACTOR_HUMEDAD")));
			
				sFecha = resul.getString("FEC_RATIO");
				tsFecha=Timestamp.valueOf(sFecha);
				sFecha=fechaFormat.format(tsFecha);
				nSubtipoCombustible=resul.getLong("COD_SUBTIPO_COMBUSTIBLE");
				if( resul.wasNull() ) {
				    nSubtipoCombustible=0;
				}
				nCombustible=resul.getLong("N_COMBUSTIBLE");
				if( resul.wasNull() ) {
				   nCombustible=0;
				}

				//Key de las compras : fecha, central, fuel, subfuel, combustible
				strKeyComprasPci = sFecha + "$" + resul.getString("COD_CENTRAL") + "$" + resul.getString("COD_TIPO_COMBUSTIBLE") + "$" + nSubtipoCombustible + "$" + nCombustible;
			
				hmComprasPci.put(strKeyComprasPci,vComprasPci);
			}

			aux = (Vector)results.get(4);
			resul=(ResultSet)aux.elementAt(1);

			String strKeyConsumosPci="";

			while(resul.next()){

				Vector vConsumosPci=new Vector(2);

				vConsumosPci.add(new Double(resul.getDouble("VALOR_CONSUMOS_PCI")));
				vConsumosPci.add(new Double(resul.getDouble("FACTOR_HUMEDAD")));

				sFecha = resul.getString("FEC_RATIO");
				tsFecha=Timestamp.valueOf(sFecha);
				sFecha=fechaFormat.format(tsFecha);
				nSubtipoCombustible=resul.getLong("COD_SUBTIPO_COMBUSTIBLE");
				if( resul.wasNull() ) {
				    nSubtipoCombustible=0;
				}
				nCombustible=resul.getLong("N_COMBUSTIBLE");
				if( resul.wasNull() ) {
				   nCombustible=0;
				}

				//Key de los consumos: fecha, central, fuel, subfuel, combustible
				strKeyConsumosPci = sFecha + "$" + resul.getString("COD_CENTRAL") + "$" + resul.getString("COD_TIPO_COMBUSTIBLE") + "$" + nSubtipoCombustible + "$" + nCombustible;
			
				hmConsumosPci.put(strKeyConsumosPci,vConsumosPci);

			}

			aux = (Vector)results.get(5);
			resul=(ResultSet)aux.elementAt(1);

			String strKeyExpedicionesPci="";

			while(resul.next()){

				Vector vExpedicionesPci=new Vector(2);

				vExpedicionesPci.add(new Double(resul.getDouble("VALOR_EXPEDICIONES_PCI")));
				vExpedicionesPci.add(new Double(resul.getDouble("FACTOR_HUMEDAD")));

				sFecha = resul.getString("FEC_RATIO");
				tsFecha=Timestamp.valueOf(sFecha);
				sFecha=fechaFormat.format(tsFecha);
				nSubtipoCombustible=resul.getLong("COD_SUBTIPO_COMBUSTIBLE");
				if( resul.wasNull() ) {
				    nSubtipoCombustible=0;
				}
				nCombustible=resul.getLong("N_COMBUSTIBLE");
				if( resul.wasNull() ) {
				   nCombustible=0;
				}

				//Key de las expediciones: fecha, central, fuel, subfuel, combustible
				strKeyExpedicionesPci = sFecha + "$" + resul.getString("COD_CENTRAL") + "$" + resul.getString("COD_TIPO_COMBUSTIBLE") + "$" + nSubtipoCombustible + "$" + nCombustible;
			
				hmExpedicionesPci.put(strKeyExpedicionesPci,vExpedicionesPci);
			}

			// The PCS maps are loaded only when the global boolean CMB_act_rep_exist_seg_pci_pcs
			// is true; calcValuesByMonth checks the same switch before reading them through
			// calcPcs.
			if (CenCmbShared.getGlobalCteBoolean(conn, "CMB_act_rep_exist_seg_pci_pcs", this.errorBundle))
			{

				// This call must come after the formats and locale fields are set, because
				// calcReportExistencesPcs formats the month with this.yyyyMM and passes
				// this.strLanguage and this.strCountry.
				this.calcReportExistencesPcs(conn, rq);

			}

			// Rows are appended central by central in request order; within a central,
			// calcValuesByCentral emits them by fuel combination, then by month.
			for(int i2=0;i2<centralList.getCentralCount();i2++)
			{
				// Obtengo los datos de una central
				IReportExistencesRequest.CentralList.Central central=centralList.getCentral(i2);
				long CodCentral = central.getCodCentral().longValue();
				this.calcValuesByCentral(conn, lonCodEmpresa,CodCentral, datMonthReport, valuesList);
			}
			rs.setValuesList(valuesList);
		}

		catch(GcqsQuerySystemException e)
		{
			// Query and SQL errors are logged and rethrown unchanged, so the caller sees the
			// original exception type.
			Log.getInstance().error(e.getDescription());
			e.printStackTrace();
			throw e;
		}
		catch(SQLException e)
		{
			Log.getInstance().error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
		catch(Exception e)
		{
			// Every other exception is rethrown as is when it already is a BusinessRuleException,
			// such as reportErrOpenMonth. Anything else, including runtime failures such as a bad
			// FEC_RATIO, becomes a BusinessRuleException with the reportErrGeneration message.
			this.log.trace(e.getMessage());
			e.printStackTrace();
			if(e instanceof BusinessRuleException)
				throw (BusinessRuleException)e;
			else
				throw new BusinessRuleException(this.errorBundle.getString("reportErrGeneration"), 1);
		}
		finally
		{
			// Cleanup runs on every exit: query statements close first, then the last ResultSet
			// read, then the connection goes back to the pool. An SQLException thrown here is
			// logged and rethrown, and it replaces any exception already leaving the try block.
			try
			{
				if (querySystem != null){
					querySystem.closeStatements();
					querySystem = null;
				}
				if(resul!=null)
					resul.close();
				dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
				conn = null;
			}
			catch(SQLException e)
			{
				Log.getInstance().error(e.getMessage());
				throw e;
			}
		}

		log.trace("END calcReportExistencesPci");
		return rs;

	}

	/**
	 * Loads the PCS maps from the CENCMB_GET_REPORT_EXISTENCES_PCS stored query, using the same
	 * six-part argument and result layout as the PCI load, on the caller's connection, which it
	 * leaves open. It reads the month through this.yyyyMM and the locale through the fields, so it
	 * works only after calcReportExistencesPci has set them.
	 */
	private void calcReportExistencesPcs(Connection conn, IReportExistencesRequest rq) throws BusinessRuleException, InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException, SQLException, GcqsQuerySystemException
	{
		log.trace("BEGIN calcReportExistencesPcs");

		ResultSet	resul = null;

		GcqsQuerySystem 	querySystem = null;

		try
		{

			Vector results			  = new Vector();
			Vector argumentsValues    = new Vector();
			String strDate;
			Date datMonthReport	= new Date(rq.getFecInforme().getTime());
			strDate					  = this.yyyyMM.format(datMonthReport);

			// Se obtiene la lista de centrales a tratar
			IReportExistencesRequest.CentralList centralList=rq.getCentralList();

			String[] astrCentrals=new String[centralList.getCentralCount()];

			SimpleDateFormat fechaFormat = new SimpleDateFormat ("yyyy-MM");

			for(int i1=0;i1<centralList.getCentralCount();i1++)
			{
				// Obtengo los datos de una central
				IReportExistencesRequest.CentralList.Central central=centralList.getCentral(i1);
				astrCentrals[i1] = ((Long)central.getCodCentral()).toString();
			}	 


			// Argument vectors are in the same order as the PCI call: two holding only the
			// company, then four holding centrals and month; the result indexes below depend on
			// it.
			Vector arguments          = new Vector();

			arguments.add(rq.getCodEmpresa().toString());
			argumentsValues.add(arguments);
			arguments          = new Vector();
			arguments.add(rq.getCodEmpresa().toString());
			argumentsValues.add(arguments);
			arguments          = new Vector();
			arguments.add(astrCentrals);
			arguments.add(strDate);
			argumentsValues.add(arguments);
			arguments          = new Vector();
			arguments.add(astrCentrals);
			arguments.add(strDate);
			argumentsValues.add(arguments);
			arguments          = new Vector();
			arguments.add(astrCentrals);
			arguments.add(strDate);
			argumentsValues.add(arguments);
			arguments          = new Vector();
			arguments.add(astrCentrals);
			arguments.add(strDate);
			argumentsValues.add(arguments);


			String strMethodName = "CENCMB_GET_REPORT_EXISTENCES_PCS";

			querySystem = new GcqsQuerySystem(strMethodName, argumentsValues, 0, null, 0, this.strLanguage, this.strCountry);

			querySystem.setConnection(conn);

			querySystem.execute();

			results = querySystem.getResults();

			Vector aux = (Vector)results.get(0);
			resul = (ResultSet)aux.elementAt(1);

			String	  aux1="";

			while(resul.next())
			{

				Vector vCabeceraPci = new Vector (3);

				vCabeceraPci.add(resul.getString("DES_MEDIDA"));
				vCabeceraPci.add(resul.getString("DES_UNIDAD"));
				vCabeceraPci.add(new Long(resul.getLong("COD_ORIGEN_PARAMETRO")));


				//Key de los vectores: 

				if (resul.getString("NIVEL_AGREGACION").equals("1")) aux1=resul.getString("COD_TIPO_COMBUSTIBLE");
				else aux1 =resul.getString("COD_TIPO_COMBUSTIBLE") + "$" + resul.getString("COD_SUBTIPO_COMBUSTIBLE");

				// The header key follows the PCI rule: the type alone for aggregation level "1",
				// type$subtype otherwise, as calcPcs rebuilds it.
				this.hmCabeceraPcs.put(aux1,vCabeceraPci);

			}
			aux = (Vector)results.get(1);
			resul = (ResultSet)aux.elementAt(1);

			while(resul.next())
			{

				Vector vCabeceraTermiasPcs = new Vector (2);

				vCabeceraTermiasPcs.add(resul.getString("CABECERA"));
				vCabeceraTermiasPcs.add(resul.getString("UNIDAD"));

				//Key de los vectores: 

				if (resul.getString("NIVEL_AGREGACION").equals("1")) aux1=resul.getString("COD_TIPO_COMBUSTIBLE");
				else aux1 =resul.getString("COD_TIPO_COMBUSTIBLE") + "$" + resul.getString("COD_SUBTIPO_COMBUSTIBLE");

				this.hmCabeceraTermiasPcs.put(aux1,vCabeceraTermiasPcs);

			}
			aux = (Vector)results.get(2);
			resul = (ResultSet)aux.elementAt(1);

			String strKeyExistenciasPcs="";
			String sFecha="";
			long nCombustible=0;
			long nSubtipoCombustible=0;
			Timestamp tsFecha;

			while(resul.next())
			{

				Vector vExistPcs=new Vector(1);				
				vExistPcs.add(new Double(resul.getDouble("VALOR_EXIST_PCS")));

				sFecha = resul.getString("FEC_RATIO");
				tsFecha=Timestamp.valueOf(sFecha);
				sFecha=fechaFormat.format(tsFecha);
				nSubtipoCombustible=resul.getLong("COD_SUBTIPO_COMBUSTIBLE");
				if( resul.wasNull() ) {
					nSubtipoCombustible=0;
				}
				nCombustible=resul.getLong("N_COMBUSTIBLE");
				if( resul.wasNull() ) {
					nCombustible=0;
				}

				//Key de las existencias por central, fuel, subfuel, combustible, fecha
				strKeyExistenciasPcs = sFecha + "$" + resul.getString("COD_CENTRAL") + "$" + resul.getString("COD_TIPO_COMBUSTIBLE") + "$" + nSubtipoCombustible + "$" + nCombustible;

				// The key is month$central$type$subtype$n with null subtype and number stored as
				// 0, the layout calcPcs looks up.
				this.hmExistenciasPcs.put(strKeyExistenciasPcs,vExistPcs);

			}


			aux = (Vector)results.get(3);
			resul=(ResultSet)aux.elementAt(1);

			String strKeyComprasPcs="";

			while(resul.next()){

				Vector vComprasPcs=new Vector(2);

				vComprasPcs.add(new Double(resul.getDouble("VALOR_COMPRAS_PCS")));
				vComprasPcs.add(new Double(resul.getDouble("FACTOR_HUMEDAD")));

				sFecha = resul.getString("FEC_RATIO");
				tsFecha=Timestamp.valueOf(sFecha);
				sFecha=fechaFormat.format(tsFecha);
				nSubtipoCombustible=resul.getLong("COD_SUBTIPO_COMBUSTIBLE");
				if( resul.wasNull() ) {
					nSubtipoCombustible=0;
				}
				nCombustible=resul.getLong("N_COMBUSTIBLE");
				if( resul.wasNull() ) {
					nCombustible=0;
				}

				//Key de las compras : fecha, central, fuel, subfuel, combustible
				strKeyComprasPcs = sFecha + "$" + resul.getString("COD_CENTRAL") + "$" + resul.getString("COD_TIPO_COMBUSTIBLE") + "$" + nSubtipoCombustible + "$" + nCombustible;

				this.hmComprasPcs.put(strKeyComprasPcs,vComprasPcs);
			}

			aux = (Vector)results.get(4);
			resul=(ResultSet)aux.elementAt(1);

			String strKeyConsumosPcs="";

			while(resul.next()){

				Vector vConsumosPcs=new Vector(2);

				vConsumosPcs.add(new Double(resul.getDouble("VALOR_CONSUMOS_PCS")));
				vConsumosPcs.add(new Double(resul.getDouble("FACTOR_HUMEDAD")));


				sFecha = resul.getString("FEC_RATIO");
				tsFecha=Timestamp.valueOf(sFecha);
				sFecha=fechaFormat.format(tsFecha);
				nSubtipoCombustible=resul.getLong("COD_SUBTIPO_COMBUSTIBLE");
				if( resul.wasNull() ) {
					nSubtipoCombustible=0;
				}
				nCombustible=resul.getLong("N_COMBUSTIBLE");
				if( resul.wasNull() ) {
					nCombustible=0;
				}

				//Key de los consumos: fecha, central, fuel, subfuel, combustible
				strKeyConsumosPcs = sFecha + "$" + resul.getString("COD_CENTRAL") + "$" + resul.getString("COD_TIPO_COMBUSTIBLE") + "$" + nSubtipoCombustible + "$" + nCombustible;

				this.hmConsumosPcs.put(strKeyConsumosPcs,vConsumosPcs);

			}

			aux = (Vector)results.get(5);
			resul=(ResultSet)aux.elementAt(1);

			String strKeyExpedicionesPcs="";

			while(resul.next()){

				Vector vExpedicionesPcs=new Vector(2);

				vExpedicionesPcs.add(new Double(resul.getDouble("VALOR_EXPEDICIONES_PCS")));
				vExpedicionesPcs.add(new Double(resul.getDouble("FACTOR_HUMEDAD")));

				sFecha = resul.getString("FEC_RATIO");
				tsFecha=Timestamp.valueOf(sFecha);
				sFecha=fechaFormat.format(tsFecha);
				nSubtipoCombustible=resul.getLong("COD_SUBTIPO_COMBUSTIBLE");
				if( resul.wasNull() ) {
					nSubtipoCombustible=0;
				}
				nCombustible=resul.getLong("N_COMBUSTIBLE");
				if( resul.wasNull() ) {
					nCombustible=0;
				}

				//Key de las expediciones: fecha, central, fuel, subfuel, combustible
				strKeyExpedicionesPcs = sFecha + "$" + resul.getString("COD_CENTRAL") + "$" + resul.getString("COD_TIPO_COMBUSTIBLE") + "$" + nSubtipoCombustible + "$" + nCombustible;

				this.hmExpedicionesPcs.put(strKeyExpedicionesPcs,vExpedicionesPcs);
			}
		}

		catch(GcqsQuerySystemException e)
		{
			// Query and SQL errors here are only logged, not rethrown, so the report continues
			// with whatever PCS entries were stored before the failure, and calcPcs falls back to
			// zeros for the rest.
			Log.getInstance().error(((GcqsQuerySystemException)e).getDescription());
			e.printStackTrace();
		}
		catch(SQLException e)
		{
			Log.getInstance().error(e.getMessage());
			e.printStackTrace();
		}
		catch(Exception e)
		{
			// Any other exception still aborts the report, passed on as BusinessRuleException, or
			// wrapped as reportErrGeneration when it is not one already.
			this.log.trace(e.getMessage());
			e.printStackTrace();
			if(e instanceof BusinessRuleException)
				throw (BusinessRuleException)e;
			else
				throw new BusinessRuleException(this.errorBundle.getString("reportErrGeneration"), 1);
		}

		log.trace("END calcReportExistencesPcs");
	}

	
	/**
	 * For every fuel combination of the central, emits one row per month from January to the
	 * report month, then one row for the month after it. Example: report month index 2 gives
	 * months 0, 1 and 2 with NumMes 1, 2 and 3, then month 3 flagged last, which calcValuesByMonth
	 * labels NumMes 100. A central with no fuel combinations adds no rows.
	 */
	private void calcValuesByCentral(Connection conn, long codEmpresa, long codCentral, Date	datMonth, IReportExistencesPciResult.ValuesList valuesList) throws SQLException, InvalidResult, BusinessRuleException
	{
		log.trace("BEGIN calcValuesByCentral1");
		// Se obtienen todas las combinaciones de combustible para la central
		Vector vFuelCombinations=this.bdi.getFuelCombinationsByCentral(codCentral);

		Calendar calendar=Calendar.getInstance();
		calendar.setTime(datMonth);
		int intMonth = calendar.get(Calendar.MONTH);
		int intYear  = calendar.get(Calendar.YEAR);
		// The day is set to 1 before the month moves, so the lenient Calendar lands on the first
		// of the next month instead of spilling past it. From month index 11 it rolls to index 0
		// of the next year, making intFinalYear one more than intYear.
		calendar.set(Calendar.DATE, 1);
		calendar.set(Calendar.MONTH, intMonth+1);
		int intFinalMonth = calendar.get(Calendar.MONTH);
		int intFinalYear  = calendar.get(Calendar.YEAR);
		CenCmbFuelCombination objFuelCombination;

		// Se recorre todas las combinaciones de combustible
		for(int i=0;i<vFuelCombinations.size();i++)
		{
			objFuelCombination=(CenCmbFuelCombination)vFuelCombinations.get(i);
			// Se recorre todos los meses para generar los totales del informe periodo-central-combustible
			for(int j=0;j<=intMonth;j++)
			{
				// Each month's row is recomputed from the database and the maps; passing false
				// keeps NumMes at month index plus one.
				IReportExistencesPciResult.ValuesList.Values values=this.calcValuesByMonth(conn, codEmpresa, codCentral, objFuelCombination, intYear, j,false);	
				valuesList.addValues(values);
			}
			// The trailing row is for the month after the report month, not a repeat of the report
			// month.
			IReportExistencesPciResult.ValuesList.Values values=this.calcValuesByMonth(conn, codEmpresa, codCentral, objFuelCombination, intFinalYear, intFinalMonth, true);	
			valuesList.addValues(values);
					
		}
		log.trace("END calcValuesByCentral");
	}

	/**
	 * Builds one row for a central, a fuel combination and a month. Quantities and values come
	 * from SQL sums, and PCI and PCS figures and labels come from the preloaded maps. The row also
	 * gets the month's closure flag, the stock unit and the central's participation. booLastMonth
	 * changes only NumMes, to 100 instead of month index plus one.
	 */
	private IReportExistencesPciResult.ValuesList.Values calcValuesByMonth(Connection conn, long codEmpresa, long codCentral, CenCmbFuelCombination objFuelCombination, int intYear, int intMonth, boolean booLastMonth) throws SQLException, InvalidResult, BusinessRuleException
	{
		log.trace("BEGIN calcValuesByMonth");
		// The date is the first of the requested month, keeping the current time of day; every
		// consumer formats it as yyyy-MM or yyyy-MM-dd, and the existence filters match
		// FEC_REGISTRO only because the day is 1.
		Calendar calendar=Calendar.getInstance();
		calendar.set(Calendar.YEAR,  intYear);
		calendar.set(Calendar.MONTH, intMonth);
		calendar.set(Calendar.DATE, 1);
		Date datMonth=new Date(calendar.getTime().getTime());
		// Se crea el grupo de datos
		
		IReportExistencesPciResult.ValuesList.Values values=new IReportExistencesPciResult.ValuesList.Values();

		Vector vCalcPci = new Vector();
		Vector vCalcPcs = new Vector();
		
		String  strCabeceraPcsUnidad       = "";
		String  strCabeceraPcs			 = "";
		String  strCabeceraTermiasPcs		= "";
		String  strCabeceraTermiasUnidadPcs = "";
		String  strCabeceraMostrarTermiasPcs= "";
		String  strCabeceraMostrarPcs 		= "";
		
		String  strCabeceraPci			= "";
		String  strCabeceraPciUnidad      = "";
		String  strCabeceraTermias		= "";
		String  strCabeceraTermiasUnidad  = "";
		String  strCabeceraMostrarPci		= "";
		String  strCabeceraMostrarTermias	= "";

		long lonCodTipoCombustible	  = objFuelCombination.getNTipoCombustible();
		long lonCodSubtipoCombustible = objFuelCombination.getNSubtipoCombustible();
		long lonNCombustible			  = objFuelCombination.getNCombustible();
		long lonNivelAgregacion		  = objFuelCombination.getNNivelAgr();

		// The storage elements of all the central's stores that hold this fuel combination become
		// the SQL IN list for both existence sums.
		String strListElements=this.ratios.getStringListStorageElements(this.getStorageElementsByCentral(codCentral, lonCodTipoCombustible, lonCodSubtipoCombustible, lonNCombustible));
		double douCantExistencias=this.calcCantExistences(conn, datMonth, strListElements);
		double douValExistencias=this.calcValExistences(conn, datMonth, strListElements, lonCodTipoCombustible,lonCodSubtipoCombustible, lonNCombustible); 
		double douCantCompras=this.calcCantPurchases(conn, codCentral, datMonth, lonCodTipoCombustible,lonCodSubtipoCombustible, lonNCombustible); 
		double douRegulCompras=this.calcRegulCompras(conn, codCentral, datMonth, lonCodTipoCombustible,lonCodSubtipoCombustible, lonNCombustible); 
		double douValCompras=this.calcValPurchases(conn, codCentral, datMonth, lonCodTipoCombustible,lonCodSubtipoCombustible, lonNCombustible); 
		// Purchase value is reported net of regularizations: a period cost of 1000 with 150 of
		// regularization gives 850. The regularization is also stored on its own.
		douValCompras=douValCompras - douRegulCompras;

		// Se obtienen los consumos y las expediciones
		double[] douConsumAndExped=this.calcConsumAndExped(conn, codCentral, datMonth, lonCodTipoCombustible,lonCodSubtipoCombustible, lonNCombustible);
		//vCalcPci recibe el vector de vectores que componen el pci
		vCalcPci=this.calcPci(codCentral, datMonth,  lonCodTipoCombustible, lonCodSubtipoCombustible, lonNCombustible, lonNivelAgregacion);

		// Se almacenan los datos
		values.setCodCentral(new Long(codCentral));
		// Subtype and fuel number are written as 0 whenever the combination gives zero or a
		// negative value, so the row never carries a negative for them.
		values.setCodTipoCombustible(new Long(lonCodTipoCombustible));
		if(lonCodSubtipoCombustible>0)
			values.setCodSubtipoCombustible(new Long(lonCodSubtipoCombustible));
		else
			values.setCodSubtipoCombustible(new Long(0));
		if(lonNCombustible>0)
			values.setNCombustible(new Long(lonNCombustible));
		else
			values.setNCombustible(new Long(0));
		if (!booLastMonth)
			values.setNumMes(new Long(intMonth+1));
		else
			values.setNumMes(new Long(100));
			
		// MesCerrado is 1 when the central has at least one ratio of type 'FIR' in this month, and
		// 0 otherwise.
		if(this.isClosedMonth(conn,codCentral,datMonth))
			values.setMesCerrado(1);
		else
			values.setMesCerrado(0);
		values.setValExistencias(new Double(douValExistencias));
		values.setCantExistencias(new Double(douCantExistencias));
		values.setValCompras(new Double(douValCompras));

		values.setRegulCompras(new Double(douRegulCompras));

		values.setCantCompras(new Double(douCantCompras));
		// calcConsumAndExped returns [consumption value, consumption quantity, expedition value,
		// expedition quantity], read here by position.
		values.setValConsumos(new Double(douConsumAndExped[0]));
		values.setCantConsumos(new Double(douConsumAndExped[1]));
		values.setValExpediciones(new Double(douConsumAndExped[2]));
		values.setCantExpediciones(new Double(douConsumAndExped[3]));
		// Cogemos los parámetros del vector de vectores que contiene el PCI
		
		long lonSize =  vCalcPci.size();
	
		// calcPci always returns six vectors, so every case runs. The position fixes the meaning:
		// 0 PCI header, 1 termias header, 2 opening existence, 3 purchases, 4 consumptions, 5
		// expeditions.
		for (int i=0; i< lonSize; i++) {
			
			Vector vRe = (Vector)vCalcPci.elementAt(i);
	
			switch(i)
			{
				case 0:
					strCabeceraPci         = (String)vRe.elementAt(0);
					strCabeceraPciUnidad   = (String)vRe.elementAt(1);
					values.setCodOrigenParametro((Long)vRe.elementAt(2));
					break;
				case 1:
					strCabeceraTermias         = (String)vRe.elementAt(0);
					strCabeceraTermiasUnidad   = (String)vRe.elementAt(1);
					break;
				// The existence PCI is also copied into PcsExistencias, so that field holds the
				// PCI value unless the PCS block below overwrites it.
				case 2:
					values.setPciExistencias((Double)vRe.elementAt(0));
					values.setPcsExistencias((Double)vRe.elementAt(0));
					break;
				case 3:
					values.setPciCompras((Double)vRe.elementAt(0));
					values.setPciComprasFactorH((Double)vRe.elementAt(1));
					break;
				case 4:
					values.setPciConsumos((Double)vRe.elementAt(0));
					values.setPciConsumosFactorH((Double)vRe.elementAt(1));
					break;
				case 5:
					values.setPciExpediciones((Double)vRe.elementAt(0));
					values.setPciExpedicionesFactorH((Double)vRe.elementAt(1));
					break;
				default: 
					break;
			}		
		}

		// Each label joins description and unit with a space; when no header was found both parts
		// are empty and the label is a single space.
		strCabeceraMostrarPci = strCabeceraPci + " " + strCabeceraPciUnidad;
		strCabeceraMostrarTermias = strCabeceraTermias + " " + strCabeceraTermiasUnidad; 

		values.setEtiquetaPci(strCabeceraMostrarPci);   
		values.setEtiquetaTermias(strCabeceraMostrarTermias);
			
		// The same global switch as the loader, called again for every row. When it is on, calcPcs
		// fills the PCS fields and labels with the same position layout, and entries missing from
		// the PCS maps give zeros and blank labels.
		if (CenCmbShared.getGlobalCteBoolean(conn, "CMB_act_rep_exist_seg_pci_pcs", this.errorBundle))
		{

			vCalcPcs = this.calcPcs(codCentral, datMonth,  lonCodTipoCombustible, lonCodSubtipoCombustible,lonNCombustible, lonNivelAgregacion);
			lonSize =  vCalcPcs.size();
			for (int i=0; i< lonSize; i++) {

				Vector vRe = (Vector)vCalcPcs.elementAt(i);

				switch(i)
				{
					case 0:
						strCabeceraPcs         = (String)vRe.elementAt(0);
						strCabeceraPcsUnidad   = (String)vRe.elementAt(1);
						values.setCodOrigenParametroPcs((Long)vRe.elementAt(2));
						break;
					case 1:
						strCabeceraTermiasPcs         = (String)vRe.elementAt(0);
						strCabeceraTermiasUnidadPcs   = (String)vRe.elementAt(1);
						break;
					case 2:
						values.setPcsExistencias((Double)vRe.elementAt(0));
						break;
					case 3:
						values.setPcsCompras((Double)vRe.elementAt(0));
						values.setPcsComprasFactorH((Double)vRe.elementAt(1));
						break;
					case 4:
						values.setPcsConsumos((Double)vRe.elementAt(0));
						values.setPcsConsumosFactorH((Double)vRe.elementAt(1));
						break;
					case 5:
						values.setPcsExpediciones((Double)vRe.elementAt(0));
						values.setPcsExpedicionesFactorH((Double)vRe.elementAt(1));
						break;
					default: 
						break;
				}		
			}

			strCabeceraMostrarPcs		= strCabeceraPcs + " " + strCabeceraPcsUnidad;
			strCabeceraMostrarTermiasPcs= strCabeceraTermiasPcs + " " + strCabeceraTermiasUnidadPcs; 

			values.setEtiquetaPcs(strCabeceraMostrarPcs);   
			values.setEtiquetaTermiasPcs(strCabeceraMostrarTermiasPcs);
		}
		
		// The unit code is 0 when no aggregation-level row matches, and participation stays unset
		// when the catalog has no such central.
		values.setCodUnidadExist(new Long(this.getUnitExistences(conn, codEmpresa, objFuelCombination, codCentral)));
		CenCmbCentrals objCentral=this.bdi.getCentral(codCentral);
		if (objCentral!=null)
			values.setParticipacion(new Double(objCentral.getDParticipacion()));
		
		log.trace("END calcValuesByMonth");
		return values;	
	}

	/**
	 * Value of the opening stock for a month. It first sums ValExistFin from the regularization
	 * table for this fuel combination. It takes rows from stores that hold the listed elements on
	 * the first of the month, with FEC_APLICACION on that day or on Str_LastDayPrevMonth. A
	 * positive sum is returned as is; otherwise the method falls back to the average-price value
	 * of non-regularized elements on Str_LastDayPrevMonth.
	 */
	private double calcValExistences(Connection _conn, Date _Dat_Month, String _Str_ListElements, long _lon_CodTipoCombustible, long _lon_CodSubtipoCombustible, long _lon_NCombustible) throws SQLException
	{
		log.trace("BEGIN calcValExistences");
		// Both strings are yyyy-MM-dd literals spliced into TO_DATE(...,'YYYY-MM-DD'). The second
		// is what CenCmbDate.calculaFecha returns for "DIA" and -1 from the first of the month.
		String Str_FirstDayThisMonth	= this.yyyyMMdd.format(_Dat_Month);
		String Str_LastDayPrevMonth	= this.yyyyMMdd.format(CenCmbDate.calculaFecha(_Dat_Month, "DIA", -1));
		// _Str_ListElements is inserted right after IN, so it must already be a parenthesized SQL
		// list; the fuel condition from ratios is appended as the last AND term.
		StringBuffer Str_Where=new StringBuffer("COD_ALMACEN IN ");
		Str_Where.append("(SELECT DISTINCT COD_ALMACEN FROM ");
		Str_Where.append("CENCMB_EXISTENCIAS WHERE COD_ELEM_ALMAC IN ");
		Str_Where.append(_Str_ListElements);
		Str_Where.append(" AND FEC_REGISTRO=TO_DATE('");
		Str_Where.append(Str_FirstDayThisMonth);
		Str_Where.append("','YYYY-MM-DD')) AND (FEC_APLICACION=TO_DATE('");
		Str_Where.append(Str_FirstDayThisMonth);
		Str_Where.append("','YYYY-MM-DD') OR FEC_APLICACION=TO_DATE('");
		Str_Where.append(Str_LastDayPrevMonth);
		Str_Where.append("','YYYY-MM-DD')) AND ");	
		Str_Where.append(this.ratios.getFuelCondition(_lon_CodTipoCombustible, _lon_CodSubtipoCombustible, _lon_NCombustible));
		double dou_ValExist=CencmbExistRegularizaciones.sumValExistFin(_conn, Str_Where.toString());
	
		double dou_ValExistRegul=CencmbExistRegularizaciones.sumValExistFin(_conn, Str_Where.toString());
		// Only a strictly positive regularized total is used. A total of zero, as when no
		// regularization row matches, or a negative one goes to the fallback.
		if(dou_ValExistRegul>0 )
			dou_ValExist=dou_ValExistRegul;
		else
		{
			// The fallback sums rows registered on Str_LastDayPrevMonth for elements that, on the
			// first of the month, have a row with REGUL_EXIST null or 0. This query adds no fuel
			// condition; the element list alone limits it.
			Str_Where=new StringBuffer("COD_ELEM_ALMAC IN ");
			Str_Where.append("(SELECT COD_ELEM_ALMAC FROM ");
			Str_Where.append("CENCMB_EXISTENCIAS WHERE ");
			Str_Where.append("COD_ELEM_ALMAC IN ");
			Str_Where.append(_Str_ListElements);
			Str_Where.append(" AND FEC_REGISTRO=TO_DATE('");
			Str_Where.append(Str_FirstDayThisMonth);
			Str_Where.append("', 'YYYY-MM-DD') AND ( REGUL_EXIST IS NULL OR ");
			Str_Where.append("REGUL_EXIST=0 )) AND FEC_REGISTRO=TO_DATE('");
			Str_Where.append(Str_LastDayPrevMonth);
			Str_Where.append("', 'YYYY-MM-DD')");
			dou_ValExist=CencmbExistencias.sumValExistPrecmed(_conn, Str_Where.toString());
		}

		log.trace("END calcValExistences");
		return dou_ValExist;
	}

	/**
	 * Opening stock quantity for a month, as the sum of two parts. The first is REGUL_EXIST on the
	 * first of the month for elements with a non-zero regularization. The second is the period-end
	 * quantity registered on Str_LastDayPrevMonth for elements that have any row on the first of
	 * the month. Example: a regularization sum of 40 and a prior-date sum of 100 give 140.
	 */
	private double calcCantExistences(Connection _conn, Date _Dat_Month, String _Str_ListElements) throws SQLException
	{
		log.trace("BEGIN calcCantExistences");
		String Str_FirstDayThisMonth=this.yyyyMMdd.format(_Dat_Month);
		String Str_LastDayPrevMonth=this.yyyyMMdd.format(CenCmbDate.calculaFecha(_Dat_Month, "DIA", -1));
		StringBuffer Str_Where=new StringBuffer("COD_ELEM_ALMAC IN ");
		Str_Where.append(_Str_ListElements);
		Str_Where.append(" AND FEC_REGISTRO=TO_DATE('");
		Str_Where.append(Str_FirstDayThisMonth);
		Str_Where.append("', 'YYYY-MM-DD') AND REGUL_EXIST IS NOT NULL AND ");
		Str_Where.append("REGUL_EXIST<>0 ");
		// The first part covers only rows whose REGUL_EXIST is present and non-zero; when no such
		// rows exist, the total rests on the second query alone.
		double dou_CantExist=CencmbExistencias.sumRegulExist(_conn, Str_Where.toString());
		Str_Where=new StringBuffer("COD_ELEM_ALMAC IN (SELECT COD_ELEM_ALMAC ");
		Str_Where.append("FROM CENCMB_EXISTENCIAS WHERE COD_ELEM_ALMAC IN ");
		Str_Where.append(_Str_ListElements);
		Str_Where.append(" AND FEC_REGISTRO=TO_DATE('");
		Str_Where.append(Str_FirstDayThisMonth);
		Str_Where.append("', 'YYYY-MM-DD')) AND FEC_REGISTRO=TO_DATE('");
		Str_Where.append(Str_LastDayPrevMonth);
		Str_Where.append("', 'YYYY-MM-DD')");
		dou_CantExist=dou_CantExist+CencmbExistencias.sumCantExistFinPer(_conn, Str_Where.toString());
		log.trace("END calcCantExistences");
		return dou_CantExist;
	}

	/**
	 * Purchase cost for the month, summed with sumCostePeriodo over purchase rows tied to this
	 * central's ratios of type 'FIR' in that month and to the fuel combination. calcCantPurchases,
	 * calcRegulCompras and calcConsumAndExped use the same subquery, so all four figures cover the
	 * same ratio set.
	 */
	private double calcValPurchases(Connection _conn, long _lon_CodCentral, Date _Dat_Month, long _lon_CodTipoCombustible, long _lon_CodSubtipoCombustible, long _lon_NCombustible) throws SQLException
	{
		log.trace("BEGIN calcValPurchases");
		// TO_CHAR(FEC_RATIO,'YYYY-MM') compares whole months, so a ratio on any day of the month
		// counts; the central code is spliced in as a bare number.
		StringBuffer Str_Where=new StringBuffer("N_RATIOS_CONSUMO IN ");
		Str_Where.append("(SELECT N_RATIOS_CONSUMO FROM CENCMB_RATIOS_CONSUMO ");
		Str_Where.append("WHERE COD_CENTRAL=");
		Str_Where.append(_lon_CodCentral);
		Str_Where.append(" AND TO_CHAR(FEC_RATIO,'YYYY-MM')='");
		Str_Where.append(this.yyyyMM.format(_Dat_Month));
		Str_Where.append("' AND COD_TIPO_RATIO='");
		Str_Where.append("FIR");
		Str_Where.append("') AND ");
		Str_Where.append(this.ratios.getFuelCondition(_lon_CodTipoCombustible, _lon_CodSubtipoCombustible, _lon_NCombustible));
		double dou_ValPurchases=CencmbValorCompraExist.sumCostePeriodo(_conn, Str_Where.toString());
		log.trace("END calcValPurchases");
		return dou_ValPurchases;
	}
	
	/**
	 * Purchased quantity over the same ratio set as calcValPurchases, summed with
	 * sumComprasPeriodoExist.
	 */
	private double calcCantPurchases(Connection _conn, long _lon_CodCentral, Date _Dat_Month, long _lon_CodTipoCombustible, long _lon_CodSubtipoCombustible, long _lon_NCombustible) throws SQLException
	{
		log.trace("BEGIN calcCantPurchases 222222222222");
		StringBuffer Str_Where=new StringBuffer("N_RATIOS_CONSUMO IN (SELECT ");
		Str_Where.append("N_RATIOS_CONSUMO FROM CENCMB_RATIOS_CONSUMO ");
		Str_Where.append("WHERE COD_CENTRAL=");
		Str_Where.append(_lon_CodCentral);
		Str_Where.append(" AND TO_CHAR(FEC_RATIO,'YYYY-MM')='");
		Str_Where.append(this.yyyyMM.format(_Dat_Month));
		Str_Where.append("' AND COD_TIPO_RATIO='");
		Str_Where.append("FIR");
		Str_Where.append("') AND ");
		Str_Where.append(this.ratios.getFuelCondition(_lon_CodTipoCombustible, _lon_CodSubtipoCombustible, _lon_NCombustible));
		double dou_CantPurchases=CencmbValorCompraExist.sumComprasPeriodoExist(_conn, Str_Where.toString());
		log.trace("END calcCantPurchases");
		return dou_CantPurchases;
	}
	
	/**
	 * Loads every consumption row of the month's ratios of type 'FIR' for the central and fuel,
	 * then totals them in Java into [consumption value, consumption quantity, expedition value,
	 * expedition quantity]. An empty search gives four zeros.
	 */
	private double[] calcConsumAndExped(Connection _conn, long _lon_CodCentral, Date _Dat_Month, long _lon_CodTipoCombustible, long _lon_CodSubtipoCombustible, long _lon_NCombustible) throws SQLException
	{
		
		double dou_ValConsumes=0;
		double dou_CantConsumes=0;
		double dou_ValExpeditions=0;
		double dou_CantExpeditions=0;
		double [] dou_Result=new double[4];
		log.trace("BEGIN calcConsumAndExped");
		StringBuffer Str_Where=new StringBuffer("N_RATIOS_CONSUMO IN (SELECT ");
		Str_Where.append("N_RATIOS_CONSUMO FROM CENCMB_RATIOS_CONSUMO WHERE ");
		Str_Where.append("COD_CENTRAL=");
		Str_Where.append(_lon_CodCentral);
		Str_Where.append(" AND TO_CHAR(FEC_RATIO,'YYYY-MM')='");
		Str_Where.append(this.yyyyMM.format(_Dat_Month));
		Str_Where.append("' AND COD_TIPO_RATIO='");
		Str_Where.append("FIR");
		Str_Where.append("') AND ");
		Str_Where.append(this.ratios.getFuelCondition(_lon_CodTipoCombustible, _lon_CodSubtipoCombustible, _lon_NCombustible));
		Vector Vec_ValorConsExist=CencmbValorConsExist.search(_conn, Str_Where.toString(), null);
		// comp decides whether a consumption quantity counts as zero, instead of an exact == test
		// on the double.
		ComparatorDouble comp=new ComparatorDouble(3);
		double zero=0.0;
		double dou_cantCons;
		CencmbValorConsExist obj_ValorConsExist;
		for(int i=0;i<Vec_ValorConsExist.size();i++)
		{
			obj_ValorConsExist=(CencmbValorConsExist)Vec_ValorConsExist.get(i);
			// A row with a non-zero consumption quantity is valued at quantity times unit value. A
			// row whose quantity compares equal to zero adds its stored ValConsumos instead, so a
			// value-only entry still counts. Example: 10 at 2.5 adds 25, while quantity 0 with
			// ValConsumos 40 adds 40 and no quantity.
			if(!comp.equal(obj_ValorConsExist.getCantConsumo(),zero))
				dou_cantCons=obj_ValorConsExist.getCantConsumo()*obj_ValorConsExist.getValorUnitConsumo();
			else
				dou_cantCons=obj_ValorConsExist.getValConsumos();
			dou_ValConsumes=dou_ValConsumes+dou_cantCons;
			dou_CantConsumes=dou_CantConsumes+obj_ValorConsExist.getCantConsumo();
			// Expeditions have no such fallback: their value is always quantity times unit value,
			// so a zero-quantity row adds nothing to either expedition total.
			dou_ValExpeditions=dou_ValExpeditions+obj_ValorConsExist.getCantExpediciones()*obj_ValorConsExist.getValorUnitExpediciones();
	 		dou_CantExpeditions=dou_CantExpeditions+obj_ValorConsExist.getCantExpediciones();
		}

		// The positions are fixed, and calcValuesByMonth reads 0 and 1 as consumptions and 2 and 3
		// as expeditions.
		dou_Result[0]=dou_ValConsumes;
		dou_Result[1]=dou_CantConsumes;
		dou_Result[2]=dou_ValExpeditions;
		dou_Result[3]=dou_CantExpeditions;
		log.trace("END calcConsumAndExped");
		return dou_Result;
	}

	// Función que comprueba que en todas las centrales este cerrado el mes
	private boolean isClosedMonth(Connection _conn, IReportExistencesRequest.CentralList _centralList, Date _Dat_Month) throws SQLException, InvalidRequest
	{
		log.trace("BEGIN isClosedMonth");
		// Returns false at the first requested central with no ratio of type 'FIR' in the given
		// month, and true only when every central has one; an empty central list returns true. The
		// WHERE text ends with COD_CENTRAL= so that each code can be appended per iteration.
		String Str_Where=new StringBuilder().append("TO_CHAR(FEC_RATIO,'YYYY-MM')='").append(this.yyyyMM.format(_Dat_Month)).append("' AND COD_TIPO_RATIO='").append("FIR").append("' AND COD_CENTRAL=").toString();
		
		for(int i=0;i<_centralList.getCentralCount();i++)
		{
			// Obtengo los datos de una central
			IReportExistencesRequest.CentralList.Central central=_centralList.getCentral(i);
			long lon_CodCentral = central.getCodCentral().longValue();

			if (CencmbRatiosConsumo.countByCriteria(_conn, Str_Where+lon_CodCentral)==0)
				return false;
		}
		log.trace("END isClosedMonth");
		return true;
	}

	// Función que comprueba que en una central este cerrado el mes
	private boolean isClosedMonth(Connection _conn, long _codCentral, Date _Dat_Month) throws SQLException
	{
		log.trace("BEGIN isClosedMonth");
		boolean lb_Close;
		// The same monthly test for a single central, used on every row to set MesCerrado.
		String Str_Where=new StringBuilder().append("TO_CHAR(FEC_RATIO,'YYYY-MM')='").append(this.yyyyMM.format(_Dat_Month)).append("' AND COD_TIPO_RATIO='").append("FIR").append("' AND COD_CENTRAL=").append(_codCentral).toString();

		if (CencmbRatiosConsumo.countByCriteria(_conn, Str_Where)==0)
			lb_Close=false;
		else
			lb_Close=true;
		
		log.trace("END isClosedMonth");
		return lb_Close;
	}

	/**
	 * Purchase regularization cost over the same ratio set, summed with sumCosteRegulCompras;
	 * calcValuesByMonth subtracts it from the purchase cost and also reports it alone.
	 */
	private double calcRegulCompras(Connection _conn, long _lon_CodCentral, Date _Dat_Month, long _lon_CodTipoCombustible, long _lon_CodSubtipoCombustible, long _lon_NCombustible) throws SQLException
	{
		log.trace("BEGIN calcRegulCompras");
		StringBuffer Str_Where=new StringBuffer("N_RATIOS_CONSUMO IN (SELECT ");
		Str_Where.append("N_RATIOS_CONSUMO FROM CENCMB_RATIOS_CONSUMO ");
		Str_Where.append("WHERE COD_CENTRAL=");
		Str_Where.append(_lon_CodCentral);
		Str_Where.append(" AND TO_CHAR(FEC_RATIO,'YYYY-MM')='");
		Str_Where.append(this.yyyyMM.format(_Dat_Month));
		Str_Where.append("' AND COD_TIPO_RATIO='");
		Str_Where.append("FIR");
		Str_Where.append("') AND ");
		Str_Where.append(this.ratios.getFuelCondition(_lon_CodTipoCombustible, _lon_CodSubtipoCombustible, _lon_NCombustible));
		double dou_RegulCompras=CencmbValorCompraExist.sumCosteRegulCompras(_conn, Str_Where.toString());
		log.trace("END calcRegulCompras");
		return dou_RegulCompras;
	}

	
	/**
	 * Collects the storage elements that hold the fuel combination across all the central's
	 * stores, in store order. addAll keeps every element each store returns, and a central without
	 * stores yields an empty vector.
	 */
	private Vector getStorageElementsByCentral(long _lon_CodCentral, long _lon_CodTipoCombustible, long _lon_CodSubtipoCombustible, long _lon_NCombustible)
	{
		Vector Vec_StorageElements=new Vector();
		log.trace("BEGIN getStorageElementsByCentral");
		Vector Vec_Stores=this.bdi.getStoresByCentral(_lon_CodCentral);
		CenCmbStores obj_Store;
		Vector Vec_ElementsStore;
		for(int i=0;i<Vec_Stores.size();i++)
		{
			obj_Store=(CenCmbStores)Vec_Stores.get(i);
			Vec_ElementsStore=this.bdi.getStorageElementsByStore(obj_Store.getNCodAlmacen(), _lon_CodTipoCombustible, _lon_CodSubtipoCombustible, _lon_NCombustible);
			Vec_StorageElements.addAll(Vec_ElementsStore);
		}

		log.trace("END getStorageElementsByCentral");
		return Vec_StorageElements;
	}

	
	/**
	 * Reads the unit code from CencmbDatosNivelAgr for the company and fuel type. A row matches
	 * when its subtype is null or equal and its aggregate central is equal or null. Only the first
	 * row returned is used, so when both a specific and a generic row match, the order of search
	 * decides which wins. With no match the result is 0.
	 */
	private long getUnitExistences(Connection _conn,long _lon_CodEmpresa,CenCmbFuelCombination obj_FuelCombination, long lCodCentral) throws SQLException
	{
		long lon_CodUnidadCon=0;
		log.trace("BEGIN getUnitExistences");
		String Str_Where="COD_EMPRESA="+_lon_CodEmpresa+" AND COD_TIPO_COMBUSTIBLE="+obj_FuelCombination.getNTipoCombustible();
		Str_Where=Str_Where+" AND (COD_SUBTIPO_COMBUSTIBLE IS NULL OR COD_SUBTIPO_COMBUSTIBLE="+obj_FuelCombination.getNSubtipoCombustible()+")";
		Str_Where=Str_Where+" AND (COD_CENTRAL_AGR="+lCodCentral+" OR COD_CENTRAL_AGR IS NULL)";
		Vector Vec_DatosNivelAgr = CencmbDatosNivelAgr.search(_conn, Str_Where,null);
		// An empty search leaves the initial 0, which calcValuesByMonth stores as the unit code.
		if (Vec_DatosNivelAgr.size()>0)
		{
			CencmbDatosNivelAgr obj_DatosNivelAgr=(CencmbDatosNivelAgr)Vec_DatosNivelAgr.get(0);
			lon_CodUnidadCon=obj_DatosNivelAgr.getCodUnidadCon();
		}
		log.trace("END getUnitExistences");
		return lon_CodUnidadCon;
	}

	/**
	 * Looks up the preloaded PCI maps for one row and always returns six vectors in a fixed order:
	 * header [description, unit, origin code], termias header [label, unit], opening existence
	 * [PCI], and purchases, consumptions and expeditions as [PCI, FACTOR_HUMEDAD]. Missing entries
	 * become empty strings, Long 0 or Double 0, so the caller never receives null.
	 */
	private Vector calcPci(long codCentral, Date datMonth, long lonCodTipoCombustible, long lonCodSubtipoCombustible, long lonNCombustible, long lonNivelAgregacion)
	{
		log.trace("BEGIN calcPci");

		Vector vResult=new Vector();

		// The existence lookup uses the yyyy-MM of the date calculaFecha returns for "DIA" and -1
		// from the first of the month, while the purchase, consumption and expedition lookups use
		// the row's own month.
		String strLastDayPrevMonth = this.yyyyMM.format(CenCmbDate.calculaFecha(datMonth, "DIA", -1));
		String strDate = this.yyyyMM.format(datMonth);

		String strKeySearchCabeceras="";

		// The header key must follow the loader's rule: level 1 uses only the type, such as "3";
		// any other level gives type$subtype, such as "3$2", or "3$0" when the subtype is 0.
		if (lonNivelAgregacion==1)
			strKeySearchCabeceras=String.valueOf(lonCodTipoCombustible);
		else
			strKeySearchCabeceras = lonCodTipoCombustible + "$" + lonCodSubtipoCombustible;
		
		// The codes go in as raw long values: month, central 7, type 3, subtype 0 and number 0
		// give "<yyyy-MM>$7$3$0$0", equal to a loader row with null subtype and number.
		String strKeySearch   = strLastDayPrevMonth + "$" + codCentral + "$" + lonCodTipoCombustible + "$" + lonCodSubtipoCombustible + "$" + lonNCombustible;
		String strKeySearchMesActual = strDate + "$" + codCentral + "$" + lonCodTipoCombustible + "$" + lonCodSubtipoCombustible + "$" + lonNCombustible;
		
		Vector vCabeceraPci = new Vector(3);
		Vector vVector = new Vector();
		
		vVector = (Vector) this.hmCabeceraPci.get(strKeySearchCabeceras);
		
		// Found header values are copied element by element into a new vector, so the caller gets
		// its own vector while the Strings and Long inside are shared with the map.
		if(this.hmCabeceraPci.get(strKeySearchCabeceras) != null){	
				
			vCabeceraPci.add(vVector.get(0));
			vCabeceraPci.add(vVector.get(1));
			vCabeceraPci.add(vVector.get(2));

		}else{

        	vCabeceraPci.add("");
			vCabeceraPci.add("");
			vCabeceraPci.add(new Long(0));   
		}
        vResult.add(vCabeceraPci);
		
		
        Vector vCabeceraTermias = new Vector(2);
		vVector = new Vector();
		
		vVector = (Vector) this.hmCabeceraTermias.get(strKeySearchCabeceras);

		if(this.hmCabeceraTermias.get(strKeySearchCabeceras) != null){	
			
			vCabeceraTermias.add(vVector.get(0));
			vCabeceraTermias.add(vVector.get(1));


		}else{

        	vCabeceraTermias.add("");
			vCabeceraTermias.add("");
		
		}
         vResult.add(vCabeceraTermias);
		
		
		// Only the first element of the stored existence vector is copied, matching the single
		// Double the loader puts there.
		Vector vExistPci = new Vector(1);
		vVector = new Vector();
		
		vVector = (Vector) this.hmExistenciasPci.get(strKeySearch);

		if(this.hmExistenciasPci.get(strKeySearch) != null){	
			
			vExistPci.add(vVector.get(0));

		}else{

        	vExistPci.add(new Double(0));
		
		}
        vResult.add(vExistPci);
		
		// Se busca el PCI de las compras
		
		Vector vComprasPci = new Vector(1);
		vVector = new Vector();
		
		// Purchases, consumptions and expeditions use the current-month key and always yield two
		// Doubles, read by calcValuesByMonth at positions 0 and 1.
		vVector = (Vector) this.hmComprasPci.get(strKeySearchMesActual);

		if(this.hmComprasPci.get(strKeySearchMesActual) != null){	
			
			vComprasPci.add(vVector.get(0));
			vComprasPci.add(vVector.get(1));

		}else{

        	vComprasPci.add(new Double(0));
		
			vComprasPci.add(new Double(0));
			
		}
        vResult.add(vComprasPci);
		
		// Se busca el PCI de los consumos
		
		Vector vConsumosPci = new Vector(1);
		vVector = new Vector();

		vVector = (Vector) this.hmConsumosPci.get(strKeySearchMesActual);

		if(this.hmConsumosPci.get(strKeySearchMesActual) != null){	
			
			vConsumosPci.add(vVector.get(0));

			vConsumosPci.add(vVector.get(1));

		}else{

        	vConsumosPci.add(new Double(0));
		
			vConsumosPci.add(new Double(0));
			
		}
        vResult.add(vConsumosPci);
		
		// Se busca el PCI de las expediciones
		
		Vector vExpedicionesPci = new Vector(1);
		vVector = new Vector();

		vVector = (Vector) this.hmExpedicionesPci.get(strKeySearchMesActual);

		if(vVector != null){	
			
			vExpedicionesPci.add(vVector.get(0));

			vExpedicionesPci.add(vVector.get(1));

		}else{

        	vExpedicionesPci.add(new Double(0));
		
			vExpedicionesPci.add(new Double(0));

		}
        vResult.add(vExpedicionesPci);
		
		log.trace("END calcPci");
			
		return vResult;
	}
	
	/**
	 * calcPci's counterpart over the PCS maps, with the same keys, six-vector layout and zero or
	 * blank fallbacks. When the PCS maps were never loaded, every lookup misses and the row gets
	 * zeros and blank labels.
	 */
	private Vector calcPcs(long codCentral, Date datMonth, long lonCodTipoCombustible, long lonCodSubtipoCombustible, long lonNCombustible, long lonNivelAgregacion)
	{
		
		log.trace("BEGIN calcPcs");

		Vector vResult=new Vector();

		// As in calcPci, opening existence uses the yyyy-MM of calculaFecha's result for "DIA" and
		// -1, and the other lookups use the row's own month.
		String strLastDayPrevMonth = this.yyyyMM.format(CenCmbDate.calculaFecha(datMonth, "DIA", -1));
		String strDate = this.yyyyMM.format(datMonth);

		String strKeySearchCabeceras="";

		if (lonNivelAgregacion==1)
			strKeySearchCabeceras=String.valueOf(lonCodTipoCombustible);
		else
			strKeySearchCabeceras = lonCodTipoCombustible + "$" + lonCodSubtipoCombustible;
		
		String strKeySearch   = strLastDayPrevMonth + "$" + codCentral + "$" + lonCodTipoCombustible + "$" + lonCodSubtipoCombustible + "$" + lonNCombustible;
		String strKeySearchMesActual = strDate + "$" + codCentral + "$" + lonCodTipoCombustible + "$" + lonCodSubtipoCombustible + "$" + lonNCombustible;
		
		Vector vCabeceraPcs = new Vector(3);
		Vector vVector = new Vector();
		
		vVector = (Vector) this.hmCabeceraPcs.get(strKeySearchCabeceras);

		if(this.hmCabeceraPcs.get(strKeySearchCabeceras) != null){	

			
			vCabeceraPcs.add(vVector.get(0));
			vCabeceraPcs.add(vVector.get(1));
			vCabeceraPcs.add(vVector.get(2));

		}else{

        	vCabeceraPcs.add("");
			vCabeceraPcs.add("");
			vCabeceraPcs.add(new Long(0));

		}
        vResult.add(vCabeceraPcs);


		Vector vCabeceraTermiasPcs = new Vector(2);
		vVector = new Vector();
		
		vVector = (Vector) this.hmCabeceraTermiasPcs.get(strKeySearchCabeceras);

		if(this.hmCabeceraTermiasPcs.get(strKeySearchCabeceras) != null){	
			
			vCabeceraTermiasPcs.add(vVector.get(0));
			vCabeceraTermiasPcs.add(vVector.get(1));


		}else{

        	vCabeceraTermiasPcs.add("");
			vCabeceraTermiasPcs.add("");

		}
         vResult.add(vCabeceraTermiasPcs);
		
		
		
		Vector vExistPcs = new Vector(1);
		vVector = new Vector();
		
		vVector = (Vector) this.hmExistenciasPcs.get(strKeySearch);

		if(this.hmExistenciasPcs.get(strKeySearch) != null){	
			
			vExistPcs.add(vVector.get(0));

		}else{

        	vExistPcs.add(new Double(0));

		}
        vResult.add(vExistPcs);
		
		
		// Se busca el PCS de las compras
		
		Vector vComprasPcs = new Vector(1);
		vVector = new Vector();
		
		vVector = (Vector) this.hmComprasPcs.get(strKeySearchMesActual);

		if(this.hmComprasPcs.get(strKeySearchMesActual) != null){	
			
			vComprasPcs.add(vVector.get(0));
			vComprasPcs.add(vVector.get(1));

		}else{

        	vComprasPcs.add(new Double(0));
			vComprasPcs.add(new Double(0));

		}
        vResult.add(vComprasPcs);
		
		// Se busca el PCS de los consumos
		
		Vector vConsumosPcs = new Vector(1);
		vVector = new Vector();
		
		vVector = (Vector) this.hmConsumosPcs.get(strKeySearchMesActual);

		if(this.hmConsumosPcs.get(strKeySearchMesActual) != null){	
			
			vConsumosPcs.add(vVector.get(0));
			vConsumosPcs.add(vVector.get(1));

		}else{

        	vConsumosPcs.add(new Double(0));

			vConsumosPcs.add(new Double(0));

		}
        vResult.add(vConsumosPcs);
		
		
		// Se busca el PCS de las expediciones
		
		Vector vExpedicionesPcs = new Vector(1);
		vVector = new Vector();
		
		vVector = (Vector) this.hmExpedicionesPcs.get(strKeySearchMesActual);

		if(vVector != null){	
			
			vExpedicionesPcs.add(vVector.get(0));
			vExpedicionesPcs.add(vVector.get(1));

		}else{

        	vExpedicionesPcs.add(new Double(0));

			vExpedicionesPcs.add(new Double(0));

		}
        vResult.add(vExpedicionesPcs);
		
		
		
		log.trace("END calcPcs");
			
		return vResult;
	}
	
	/**
     * calcReportExistencesPciPublic
	 *
	 * @param request Caracteristicas.
	 * @param listCentralClosed listado de aux para la recuperación de Centrales...
     * @param conn conn
     * @param bundle Recursos
     * @return ValuesList result
     * @exception BusinessRuleException
     * @exception InvalidResult
     * @exception MissingMandatoryFieldException
     * @exception InvalidValueFormatException
     * @exception SQLException
     */

	
	public IReportExistencesPciResult.ValuesList calcReportExistencesPciPublic(Request request, ArrayList listCentralClosed, Connection conn, ResourceBundle bundle) throws BusinessRuleException, InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException, SQLException, GcqsQuerySystemException
	{
		// Second entry point, which returns only the ValuesList and works on a connection the
		// caller owns and keeps open. It selects the requested centrals that have any ratio of
		// type 'FIR' in the report year and appends their codes to listCentralClosed. It then
		// loads the four PCI data maps for them and builds rows through calcValuesByCentralToFuel.
		this.log=Log.getInstance();
		log.trace("BEGIN calcReportExistencesPciPublic");

		IReportExistencesPciResult.ValuesList valuesList=new IReportExistencesPciResult.ValuesList();
		// Obtengo los datos de la request
		IReportExistencesRequest	rq=(ReportExistencesRequestDOMImpl)request;

		// Compruebo que se tienen los datos necesarios
		rq.validateMandatoryFields();

		ResultSet					resul=null;
		
		GcqsQuerySystem 			querySystem=null;
	
		try
		{
	
			// The locale fields are set from the request here because this path does not pass
			// through execute; the query system below receives them.
			strLanguage=request.getLanguage().getLanguageCode(); 
			strCountry=request.getCountry().getCountryCode();
	
			Vector results			  = new Vector();
			Vector argumentsValues    = new Vector();
			String strDate;
			long   lonCodEmpresa	  = rq.getCodEmpresa().longValue();
			Date   datMonthReport	  = new Date(rq.getFecInforme().getTime());
			this.bdi				  = CenCmbBdiElements.getInstance(lonCodEmpresa);
			this.ratios				  = new CenCmbCommonProcessRatios();
			this.yyyyMM				  = new SimpleDateFormat("yyyy-MM");
			
			this.yyyyMMdd			  = new SimpleDateFormat("yyyy-MM-dd");
			this.yyyy				  = new SimpleDateFormat("yyyy");
			strDate					  = this.yyyyMM.format(datMonthReport);
	
			
			IReportExistencesRequest.CentralList centralList=rq.getCentralList();

			// Se toma el 1 de enero del año del informe para buscar las centrales con cierres en el año
			Calendar calendar=Calendar.getInstance();
			calendar.setTime(datMonthReport);
			// Moves to the first of January of the report year, keeping the time of day;
			// existsClosedMonth reads only the year from this date.
			calendar.set(calendar.get(Calendar.YEAR), Calendar.JANUARY, 1);
			Date datMonth = new Date(calendar.getTime().getTime());

			// The method appends to the caller's list rather than replacing it, so codes already
			// in listCentralClosed stay and are processed too. Centrals with no such ratio in the
			// year are left out.
			this.existsClosedMonth(conn,centralList,datMonth,listCentralClosed);

			// The array is sized after the call, so it holds every code now in the list; an empty
			// list still runs the stored query, with an empty array.
			String[] astrCentrals=new String[listCentralClosed.size()];


			SimpleDateFormat fechaFormat = new SimpleDateFormat ("yyyy-MM");
			
			for(int i1=0;i1<listCentralClosed.size();i1++)
			{
				// Obtengo los datos de una central
                astrCentrals[i1] = ((Long)listCentralClosed.get(i1)).toString();
			}
            
			// The same six-argument layout the stored query takes in execute's path; here reading
			// starts at result index 2.
			Vector arguments          = new Vector();

			arguments.add(rq.getCodEmpresa().toString());
			argumentsValues.add(arguments);
			arguments          = new Vector();
			arguments.add(rq.getCodEmpresa().toString());
			argumentsValues.add(arguments);
			arguments          = new Vector();
			arguments.add(astrCentrals);
			arguments.add(strDate);
			argumentsValues.add(arguments);
			arguments          = new Vector();
			arguments.add(astrCentrals);
			arguments.add(strDate);
			argumentsValues.add(arguments);
			arguments          = new Vector();
			arguments.add(astrCentrals);
			arguments.add(strDate);
			argumentsValues.add(arguments);
			arguments          = new Vector();
			arguments.add(astrCentrals);
			arguments.add(strDate);
			argumentsValues.add(arguments);

			String strMethodName="CENCMB_GET_REPORT_EXISTENCES_PCI";
  			querySystem = new GcqsQuerySystem(strMethodName, argumentsValues, 0, null, 0, strLanguage, strCountry);
			querySystem.setConnection(conn);
  			querySystem.execute();
			results = querySystem.getResults();

			// Results 0 and 1 are not read, so hmCabeceraPci and hmCabeceraTermias keep whatever
			// they held. On a new instance they are empty, and every row gets blank PCI labels and
			// origin code 0.
			Vector 		 aux= (Vector)results.get(2);
			resul=(ResultSet)aux.elementAt(1);
	
			String strKeyExistenciasPci2="";
			String sFecha="";
			long nCombustible=0;
			long nSubtipoCombustible=0;
			Timestamp tsFecha;

			while(resul.next()){
				
				Vector vExistPci=new Vector(1);				
				vExistPci.add(new Double(resul.getDouble("VALOR_EXIST_PCI")));

				
				sFecha = resul.getString("FEC_RATIO");
				tsFecha=Timestamp.valueOf(sFecha);
				sFecha=fechaFormat.format(tsFecha);
				nSubtipoCombustible=resul.getLong("COD_SUBTIPO_COMBUSTIBLE");
				if( resul.wasNull() ) {
				    nSubtipoCombustible=0;
				}
				nCombustible=resul.getLong("N_COMBUSTIBLE");
				if( resul.wasNull() ) {
				   nCombustible=0;
				}
				
				//Key de las existecias por central, fuel, subfuel, combustible, fecha
				strKeyExistenciasPci2 = sFecha + "$" + resul.getString("COD_CENTRAL") + "$" + resul.getString("COD_TIPO_COMBUSTIBLE") + "$" + nSubtipoCombustible + "$" + nCombustible;

				hmExistenciasPci.put(strKeyExistenciasPci2,vExistPci);
			}

			aux = (Vector)results.get(3);
			resul=(ResultSet)aux.elementAt(1);

			String strKeyComprasPci="";

			while(resul.next()){

				Vector vComprasPci=new Vector(2);

				vComprasPci.add(new Double(resul.getDouble("VALOR_COMPRAS_PCI")));
				vComprasPci.add(new Double(resul.getDouble("FACTOR_HUMEDAD")));
			

				sFecha = resul.getString("FEC_RATIO");
				tsFecha=Timestamp.valueOf(sFecha);
				sFecha=fechaFormat.format(tsFecha);
				nSubtipoCombustible=resul.getLong("COD_SUBTIPO_COMBUSTIBLE");
				if( resul.wasNull() ) {
				    nSubtipoCombustible=0;
				}
				nCombustible=resul.getLong("N_COMBUSTIBLE");
				if( resul.wasNull() ) {
				   nCombustible=0;
				}

				//Key de las compras : fecha, central, fuel, subfuel, combustible
				strKeyComprasPci = sFecha + "$" + resul.getString("COD_CENTRAL") + "$" + resul.getString("COD_TIPO_COMBUSTIBLE") + "$" + nSubtipoCombustible + "$" + nCombustible;
				
				hmComprasPci.put(strKeyComprasPci,vComprasPci);
			}

			aux = (Vector)results.get(4);
			resul=(ResultSet)aux.elementAt(1);

			String strKeyConsumosPci="";

			while(resul.next()){

				Vector vConsumosPci=new Vector(2);

				vConsumosPci.add(new Double(resul.getDouble("VALOR_CONSUMOS_PCI")));
				vConsumosPci.add(new Double(resul.getDouble("FACTOR_HUMEDAD")));

				sFecha = resul.getString("FEC_RATIO");
				tsFecha=Timestamp.valueOf(sFecha);
				sFecha=fechaFormat.format(tsFecha);
				nSubtipoCombustible=resul.getLong("COD_SUBTIPO_COMBUSTIBLE");
				if( resul.wasNull() ) {
				    nSubtipoCombustible=0;
				}
				nCombustible=resul.getLong("N_COMBUSTIBLE");
				if( resul.wasNull() ) {
				   nCombustible=0;
				}

				//Key de los consumos: fecha, central, fuel, subfuel, combustible
				strKeyConsumosPci = sFecha + "$" + resul.getString("COD_CENTRAL") + "$" + resul.getString("COD_TIPO_COMBUSTIBLE") + "$" + nSubtipoCombustible + "$" + nCombustible;
			
				hmConsumosPci.put(strKeyConsumosPci,vConsumosPci);
			}

			aux = (Vector)results.get(5);
			resul=(ResultSet)aux.elementAt(1);

			String strKeyExpedicionesPci="";

			while(resul.next()){

				Vector vExpedicionesPci=new Vector(2);

				vExpedicionesPci.add(new Double(resul.getDouble("VALOR_EXPEDICIONES_PCI")));
				vExpedicionesPci.add(new Double(resul.getDouble("FACTOR_HUMEDAD")));

				sFecha = resul.getString("FEC_RATIO");
				tsFecha=Timestamp.valueOf(sFecha);
				sFecha=fechaFormat.format(tsFecha);
				nSubtipoCombustible=resul.getLong("COD_SUBTIPO_COMBUSTIBLE");
				if( resul.wasNull() ) {
				    nSubtipoCombustible=0;
				}
				nCombustible=resul.getLong("N_COMBUSTIBLE");
				if( resul.wasNull() ) {
				   nCombustible=0;
				}

				//Key de las expediciones: fecha, central, fuel, subfuel, combustible
				strKeyExpedicionesPci = sFecha + "$" + resul.getString("COD_CENTRAL") + "$" + resul.getString("COD_TIPO_COMBUSTIBLE") + "$" + nSubtipoCombustible + "$" + nCombustible;
			
				hmExpedicionesPci.put(strKeyExpedicionesPci,vExpedicionesPci);
			}

			// Rows are built for each central of the list in list order, including any code the
			// caller had put there.
			log.trace("calcReportExistencesPciPublic inicio FOR...("+listCentralClosed.size()+")");
  	
			for(int i2=0;i2<listCentralClosed.size();i2++)
			{
				// Obtengo los datos de una central
				long CodCentral = (long)((Long)listCentralClosed.get(i2)).longValue();
				log.trace("calcReportExistencesPciPublic dentro FOR...("+i2+")="+CodCentral+";");
				this.calcValuesByCentralToFuel(conn, lonCodEmpresa, CodCentral, datMonthReport, valuesList);
			}

		}
		catch(GcqsQuerySystemException e)
		{
			// Errors are logged and rethrown as in calcReportExistencesPci; the connection is left
			// to the caller.
			Log.getInstance().error(((GcqsQuerySystemException)e).getDescription());
			throw e;
		}

		catch(SQLException e)
		{
			Log.getInstance().error(e.getMessage());
			throw e;
		}
		catch(Exception e)
		{
			// Non-business exceptions become BusinessRuleException with reportErrGeneration read
			// from errorBundle; BusinessRuleException passes through unchanged.
			this.log.trace(e.getMessage());
			if(e instanceof BusinessRuleException)
				throw (BusinessRuleException)e;
			else
				throw new BusinessRuleException(this.errorBundle.getString("reportErrGeneration"), 1);
		}

		log.trace("END calcReportExistencesPciPublic");
		return valuesList;
	}
	
	
	// Función que añade a la lista las centrales con ratios firmes en el año
	private void existsClosedMonth(Connection _conn, IReportExistencesRequest.CentralList _centralList, Date _Dat_Month, ArrayList _auxList) throws SQLException, InvalidRequest
	{
		// Adds to _auxList, as Long, every requested central that has at least one ratio of type
		// 'FIR' anywhere in the year of _Dat_Month, in request order. Centrals without one are
		// only traced, and nothing is removed from the list.
		log.trace("BEGIN isClosedMonth in list");
		String Str_Where=new StringBuilder().append("TO_CHAR(FEC_RATIO,'YYYY-MM')='").append(this.yyyyMM.format(_Dat_Month)).append("' AND COD_TIPO_RATIO='").append("FIR").append("' AND COD_CENTRAL=").toString();

		Str_Where = this.yyyy.format(_Dat_Month);
		// The final criterion compares TO_CHAR(FEC_RATIO,'YYYY') with the year, so a ratio in any
		// month qualifies; each central code is appended after the trailing COD_CENTRAL=.
		Str_Where=new StringBuilder().append("TO_CHAR(FEC_RATIO,'YYYY')='").append(this.yyyy.format(_Dat_Month)).append("' AND COD_TIPO_RATIO='").append("FIR").append("' AND COD_CENTRAL=").toString();
		log.trace("isClosedMonth Str_Where="+Str_Where+";");
		

		for(int i=0;i<_centralList.getCentralCount();i++)
		{
			// Obtengo los datos de una central
			IReportExistencesRequest.CentralList.Central central=_centralList.getCentral(i);
			long lon_CodCentral = central.getCodCentral().longValue();
			log.trace("Central["+i+"] lon_CodCentral="+lon_CodCentral+";");
			if (CencmbRatiosConsumo.countByCriteria(_conn, Str_Where+lon_CodCentral)==0)
			{
				//La central no tiene ratios firmes en el año
				log.trace("isClosedMonth FALSE");
			}
			else
			{
				_auxList.add(new Long(lon_CodCentral));
			}
		} //Fin FOR
		
		log.trace("END isClosedMonth in list");
	}

	

	/**
	 * Like calcValuesByCentral, it emits rows from January to the report month for each fuel
	 * combination. Here the extra row is always January of the following year, built with
	 * booLastMonth false and relabelled NumMes 13. Example: report month index 5 gives NumMes 1 to
	 * 6, then 13.
	 */
	private void calcValuesByCentralToFuel(Connection conn, long codEmpresa, long codCentral, Date	datMonth, IReportExistencesPciResult.ValuesList valuesList) throws SQLException, InvalidResult, BusinessRuleException
	{
		log.trace("BEGIN calcValuesByCentralToFuel");
		// Se obtienen todas las combinaciones de combustible para la central
		Vector vFuelCombinations=this.bdi.getFuelCombinationsByCentral(codCentral);

		Calendar calendar=Calendar.getInstance();
		calendar.setTime(datMonth);
		// intMonth is the zero-based Calendar month, so the inner loop runs intMonth plus one
		// times.
		int intMonth = calendar.get(Calendar.MONTH);
		int intYear  = calendar.get(Calendar.YEAR);
		calendar.set(Calendar.MONTH, intMonth+1);
		CenCmbFuelCombination objFuelCombination;
		log.trace("calcValuesByCentralToFuel antes del primer FOR="+vFuelCombinations.size()+";");
		// Se recorre todas las combinaciones de combustible
		for(int i=0;i<vFuelCombinations.size();i++)
		{
			objFuelCombination=(CenCmbFuelCombination)vFuelCombinations.get(i);
			log.trace("calcValuesByCentralToFuel DENTRO del primer FOR("+i+");");
			// Se recorre todos los meses para generar los totales del informe periodo-central-combustible
			for(int j=0;j<=intMonth;j++)
			{
				log.trace("calcValuesByCentralToFuel DENTRO del 2º FOR("+j+") para el año="+intYear+";");
				// Each month's row keeps NumMes at month index plus one.
				IReportExistencesPciResult.ValuesList.Values values=this.calcValuesByMonth(conn, codEmpresa, codCentral, objFuelCombination, intYear, j, false);	
				valuesList.addValues(values);
			}
			// Se añade enero del año siguiente como mes 13
			IReportExistencesPciResult.ValuesList.Values values=this.calcValuesByMonth(conn, codEmpresa, codCentral, objFuelCombination, intYear+1, 0, false);	
			values.setNumMes(new Long(13));
			valuesList.addValues(values);
		}
		log.trace("END calcValuesByCentralToFuel");
	}




}
