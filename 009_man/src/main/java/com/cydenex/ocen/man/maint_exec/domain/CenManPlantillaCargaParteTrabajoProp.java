/*
 * Loads the rows of a work-report template into maintenance work orders, all in one database
 * transaction. cargaDatosPartePropios turns each row's coded cells into a template bean. checkData
 * then validates every row against the database, maps it to a parte bean and gathers error
 * records. Only if no error was gathered does insertData update each order, create or reuse
 * partes, write hours, spares, materials, direct purchases and other costs, and recompute each
 * order's costs. The returned list holds the error records; it is empty only on success, the only
 * case that commits. insertData stores the user and load date in static fields that the insert
 * helpers read, so the helpers depend on being called from it.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaCargaEntrada;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaCargaSalida;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteOtros;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRrhhPropio;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanTarifaCategoria;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * All members are static; the only mutable state is userID and FECHA_ACTUAL, which insertData
 * writes and every insert helper reads.
 */
public class CenManPlantillaCargaParteTrabajoProp {

    /**
     * Pattern for the three date cells: four-digit year, two-digit month and day with no
     * separators, a space, then 24-hour time with seconds.
     */
    public static final String DATE_FORMAT = "yyyyMMdd HH:mm:ss";

	
	/**
	 * Passed as the owner tag when the pooled connection is taken and freed, and written as the
	 * update program on every record this class inserts or updates.
	 */
	private static final String CLASS_NAME = "com.cydenex.ocen.man.maint_exec.domain.CenManPlantillaCargaParteTrabajo";  //$NON-NLS-1$
	
	/**
	 * Cell codes: processColumns parses each cell's getCodigo text to an int and matches it
	 * against these values; a code outside 1 to 24 matches no case and that cell is ignored.
	 */
	private static final int NUMOT = 1;
	private static final int FEC_REAL_INICIO = 2;
	private static final int FEC_REAL_FINAL = 3;
	private static final int SUPERVISOR = 4;
	private static final int INFORME = 5;
	private static final int FEC_EJECUCION = 6;
	private static final int DESCRIPCION = 7;
	private static final int AVANCE = 8;
	private static final int PROP_CAT = 9;
	private static final int PROP_TIP_HOR = 10;
	private static final int PROP_NUM_PERS = 11;
	private static final int PROP_NUM_HOR = 12;
	private static final int MAT_PROP_COD_REP = 13;
	private static final int MAT_PROP_COD_ALM = 14;
	private static final int MAT_PROP_UNIDADES = 15;	
	private static final int CD_CONCEPTO = 16;
	private static final int CD_IMPORTE = 17;	
	private static final int MAT_EXT_DESC = 18;
	private static final int MAT_EXT_UNID = 19;
	private static final int MAT_EXT_IMP_UNI = 20;
	private static final int OTR_PROP_TIPO = 21;
	private static final int OTR_PROP_IMP_UNI = 22;
	private static final int OTR_PROP_CANT = 23;
	private static final int OTR_PROP_OBSERV = 24;

	/**
	 * Prefix for WHERE clauses that restrict a search to one parte; the id is appended as a bare
	 * number, without quotes.
	 */
	private static final String ID_PARTE = "ID_PARTE = ";

	/**
	 * Runs the whole load for a list of rows, each row being a list of CenBdiPlantillaCargaEntrada
	 * cells, and returns the error records. An empty result means every row was validated and
	 * written and the transaction was committed. Checked exceptions from connection setup or from
	 * processData propagate, and in every case the finally block frees the connection.
	 */
	public static ArrayList cargaDatosPartePropios( ArrayList lstTrama )
		throws SQLException, 
			   BusinessRuleException, 
			   GcqsQuerySystemException, 
			   GcgcCorruptedRegisterException, 
			   InvalidRequest {
		
		ArrayList arrLstRetorno = new ArrayList();
	    List lstDatos = null;
		CenManBatchSessionObject object = null;
	    // Database profile from which the pooled connection for this load is taken.
	    String profileDB = CenManBatchRequestsHelper.getProfileDB();
		
	    try {
		        
		    // The session object supplies the user, the resource bundle for error messages and,
		    // once set below, the single connection used by every query and write of the load.
		    object = CenManBatchRequestsHelper.obtainObjectWithoutConn();        
		    
		    // Auto-commit is off so that all rows are written in one transaction, committed only
		    // after processData returns with no error.
		    object.setConnection(Pool.getInstance().getConnection(profileDB, CLASS_NAME));           
		    object.getConnection().setAutoCommit(false);   
		    
		    // Bean conversion runs before any database read or write, so a cell whose value has an
		    // unexpected Java type fails here with a ClassCastException while nothing has been
		    // written.
		    lstDatos = buildBeanObject( lstTrama );
		    
			// Data problems do not throw here: processData appends CenBdiPlantillaCargaSalida
			// records to arrLstRetorno, so that list is the only signal that the load failed.
			processData( lstDatos,arrLstRetorno,object  );
	    
			// A non-empty error list leaves the writes uncommitted; freeConnection then rolls them
			// back, so a load stores either every row or none.
			if ( arrLstRetorno.isEmpty() ) object.getConnection().commit();
	    }
	    finally{
	    	// Runs both on success and when an exception propagates; after a commit, its rollback
	    	// has nothing left to undo.
	    	freeConnection(object.getConnection());
	    }
	    
	    return arrLstRetorno;	
	}
	
	/**
	 * Turns every row into one CenManPlantillaPartesTbjoPropBean in input order, so the n-th bean
	 * matches the n-th row; an empty input gives an empty list.
	 */
	private static List buildBeanObject( List lstTrama ){
		
		ArrayList lstDatos = new ArrayList();
		List lstColumns = new ArrayList();
		CenManPlantillaPartesTbjoPropBean bean = null;
		
		for ( int i=0; i<lstTrama.size(); i++ ){
			lstColumns = (List) lstTrama.get(i);
			bean = new CenManPlantillaPartesTbjoPropBean();
			for ( int j=0; j< lstColumns.size(); j++ ){
				CenBdiPlantillaCargaEntrada cEntrada = null;
				cEntrada = (CenBdiPlantillaCargaEntrada) lstColumns.get(j);
				// Cells are applied in list order; since each cell also sets the row number, the
				// bean ends up with the row of its last cell.
				processColumns( bean,cEntrada );
			}
			lstDatos.add( bean );
		}

		return lstDatos;
		
	}
	
	/**
	 * Copies one cell into the bean field selected by its numeric code. Values arrive already
	 * typed: order number and person count as Long, amounts and quantities as Double, text and
	 * date cells as String. Each cast relies on this and throws ClassCastException otherwise; a
	 * null value is stored as null.
	 */
	private static void processColumns(CenManPlantillaPartesTbjoPropBean bean, CenBdiPlantillaCargaEntrada cEntrada) {
		Timestamp dtAux = null;
		Object oValor = null;
		// getCodigo must hold a decimal integer; otherwise Integer.parseInt throws
		// NumberFormatException and the load stops before any write.
		int iCod = Integer.parseInt(cEntrada.getCodigo());
		oValor = cEntrada.getValor();
		bean.setFila( cEntrada.getFila() );
		
		Log.getInstance().info("Valor = " + oValor);
		
		
		switch (iCod){
	        case  NUMOT:
	        	bean.setNumOt((Long)oValor);
	        	break;
	        case  FEC_REAL_INICIO:
	        	// A null cell leaves dtAux null, so the setter stores null; a non-null cell is
	        	// parsed with DATE_FORMAT and converted to a Timestamp.
	        	if ( cEntrada.getValor() != null ){
	        		Log.getInstance().info("Fecha recibida: " + (String)oValor);
	        		dtAux =  new Timestamp(convertStringToDate (( String )oValor, DATE_FORMAT).getTime());
					Log.getInstance().info("Fecha seteada: " + dtAux );
	        	}
	        	bean.setFechaRealIni( dtAux );	 
	        	break;
	        case  FEC_REAL_FINAL:
	        	if ( cEntrada.getValor() != null ){
	        		Log.getInstance().info("Fecha fin recibida: " + (String)oValor);
	        		dtAux =  new Timestamp(convertStringToDate (( String )oValor, DATE_FORMAT).getTime());
					Log.getInstance().info("Fecha fin: " + dtAux );
	        	}
	        	bean.setFechaRealFin( dtAux );	 
	        	break;
	        case  SUPERVISOR:
	        	bean.setSupervisor((String)oValor);
	        	break;	        	
	        case  INFORME:
	        	bean.setInforme((String)oValor);
	        	break;
	        case  FEC_EJECUCION:
	        	// Same conversion as the two real dates, without the logging.
	        	if ( cEntrada.getValor() != null )
	        		dtAux =  new Timestamp(convertStringToDate (( String )oValor, DATE_FORMAT).getTime());			
	        	bean.setFechaEjecucion( dtAux );	 
	        	break;	   	        	
	        case  DESCRIPCION:
	        	bean.setDescParte( (String)oValor );
	        	break;	        		
	        case  AVANCE:
	        	// The progress cell holds a fraction that is scaled to a percentage and truncated
	        	// by longValue, so 0.5 gives 50 and 0.755 gives 75 (75.5 cut down). A null cell
	        	// leaves the field unset, and checkData later turns that into 0.
	        	if ( oValor != null )
	        		bean.setAvance( new Double (100.0*((Double)oValor).doubleValue()).longValue() );
	        	break;		        	
	        case  PROP_CAT:
	        	bean.setPropCat( (String)oValor );
	        	break;		        		
	        case  PROP_TIP_HOR:
	        	bean.setPropTipHor( (String)oValor );
	        	break;			        	
	        case  PROP_NUM_PERS:
	        	bean.setPropNumPers( (Long)oValor );
	        	break;			        	
	        case  PROP_NUM_HOR:
	        	bean.setPropNumHor( (Double)oValor );
	        	break;			        	
	        case  MAT_PROP_COD_REP:
	        	bean.setMatPropCodRep((String)oValor );
	        	break;			        	
	        case  MAT_PROP_COD_ALM:
	        	bean.setMatPropCodAlm((String)oValor );
	        	break;			        		        	
	        case  MAT_PROP_UNIDADES:
	        	bean.setMatPropUnidades((Double)oValor );
	        	break;			        		        	
	        case  CD_CONCEPTO:
	        	bean.setCdConcepto((String)oValor );
	        	break;			
	        case  CD_IMPORTE:
	        	bean.setCdImporte((Double)oValor );
	        	break;			
	        case  MAT_EXT_DESC:
	        	bean.setMatExtDesc((String)oValor );
	        	break;				        	
	        case  MAT_EXT_UNID:
	        	bean.setMatExtUnid((Double)oValor );
	        	break;				
	        case  MAT_EXT_IMP_UNI:
	        	bean.setMatExtImp((Double)oValor );
	        	break;				
	        case  OTR_PROP_TIPO:
	        	bean.setOtroPropTipo((String)oValor );
	        	break;		
	        case  OTR_PROP_IMP_UNI:
	        	bean.setOtroPropImpUni((Double)oValor );
	        	break;		        	
	        case  OTR_PROP_CANT:
	        	bean.setOtroPropCant((Double)oValor );
	        	break;		        	
	        case  OTR_PROP_OBSERV:
	        	bean.setOtroPropObserv((String)oValor );
	        	break;				        	
	        	
		}	

	}
	
	/**
	 * All rows are validated first so every error is reported together; writes start only when
	 * validation produced no error at all.
	 */
	private static void processData(List lstDatos, List lstErrors, CenManBatchSessionObject object) 
		throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException {
		
		List lstPartes = null;
		
		// checkData returns one CenManParteTrabajoPropBean per row, in input order, unless an
		// unexpected exception stopped it early; in that case it also adds an error record, which
		// skips the insert below.
		lstPartes  = checkData( lstDatos, lstErrors,object );
		
		if ( lstErrors.isEmpty() ){
			insertData ( lstPartes, lstErrors, object );	
		}	
	
	}
	
	/**
	 * Writes the validated partes in row order, then recalculates costs. Consecutive rows for the
	 * same order update that order once; consecutive rows with the same execution date and
	 * description share one parte. An SQLException, CenBusinessRuleException or
	 * GcgcCorruptedRegisterException stops the loop and becomes a single error record, which
	 * prevents the commit. Synchronized on the class because it overwrites the static userID and
	 * FECHA_ACTUAL that every insert helper reads.
	 */
	private static synchronized void insertData(List lstPartes, List lstErrors,CenManBatchSessionObject object)
	{
		CenManParteTrabajoPropBean bPartesTbjo = new CenManParteTrabajoPropBean();
		CenmanEmOtParteTrabajo pCenmanEmOtParteTrabajo = new CenmanEmOtParteTrabajo();
		// Set before any helper runs; insertRrhhPropio, insertMatProp, insertMatExt and
		// insertOtros stamp it as the update user on each record they write.
		userID = String.valueOf(object.getSession().getUser().getId());
		FECHA_ACTUAL = new Date( System.currentTimeMillis() );
		CenmanEmOrdenTrabajo pOrdenTrabajo = new CenmanEmOrdenTrabajo();
		// lIdOtOld starts at 0, so the first row is always treated as the start of a new order.
		long lIdParte = 0, lIdOt = 0, lIdOtOld = 0;
		// The initial previous date is the current instant, so the first row matches it only if
		// its execution date equals that exact millisecond.
		java.util.Date dFecEjecParte = null , dFecEjecParteOld = new java.util.Date();
		String strDescParteOld = "", strDescParte, strFecEjec;
		Boolean boMismaOt = false;
		// Formats the execution date to match the TO_DATE mask used in the parte search below.
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		List lstParte = null;
		List lstPartesCreados = new ArrayList();
		try {		
			for ( int i = 0; i< lstPartes.size(); i++ ){
				bPartesTbjo = (CenManParteTrabajoPropBean) lstPartes.get(i);
				lIdOt = bPartesTbjo.getIdOt().longValue();
				dFecEjecParte = bPartesTbjo.getFecEjecucion();
				strDescParte = bPartesTbjo.getDescParte();
				
				// A missing description is compared as an empty string, and a missing execution
				// date takes the previous row's date, so such rows can join the previous row's
				// parte.
				if ( strDescParte == null) strDescParte = "";
				if ( dFecEjecParte == null) dFecEjecParte = dFecEjecParteOld;	
				strFecEjec = df.format(dFecEjecParte);
				
				// Si la OT es distinta a la de la iteracion anterior se busca parte para ella
				if ( lIdOt != lIdOtOld ){
					lIdParte = 0;	
					boMismaOt = false;
				}
				else boMismaOt = true;
								
				//Si fecha ejecucion y descripcion parte coinciden con la iteracion anterior, busco el parte creado con los mismos datos
				if ( dFecEjecParte != null && strDescParte != null && 
						dFecEjecParte.equals(dFecEjecParteOld) && strDescParte.equals(strDescParteOld) ){
					// The search is restricted to the current order, so a match is either a parte
					// an earlier row of this load created or one already in the database. If
					// nothing is found, lIdParte keeps its value: 0 after an order change, or the
					// previous row's parte when the order is unchanged.
					lstParte = CenmanEmOtParteTrabajo.search( object.getConnection() , "ID_OT = " + lIdOt + " AND DES_PARTE = '" + escapeSql(strDescParte) + "' AND FEC_EJECUCION = TO_DATE('" + strFecEjec +"','DD/MM/YYYY HH24:MI:SS')" ,null);
					if ( !lstParte.isEmpty() ){
						pCenmanEmOtParteTrabajo = (CenmanEmOtParteTrabajo) lstParte.get(0);
						// Adds the parte to the cost list only when it differs from the one the
						// previous row used, so a parte shared by consecutive rows is costed once.
						// Example: two rows map to parte 57; the first creates and adds it, the
						// second finds 57 equal to lIdParte and skips the add.
						if ( pCenmanEmOtParteTrabajo.getIdParte() != lIdParte )
							lstPartesCreados.add(pCenmanEmOtParteTrabajo);
						lIdParte = pCenmanEmOtParteTrabajo.getIdParte();
					}
				}
				else{
					// Different date or description from the previous row: a new parte is created
					// below.
					lIdParte = 0;
				}
				
				// The order is read on every row, but it is modified only on the first row of each
				// run of rows for the same order.
				pOrdenTrabajo = CenmanEmOrdenTrabajo.read( object.getConnection(), lIdOt );
				
				// Si la OT es distinta a la anterior
				if ( !boMismaOt ){
					Log.getInstance().info("Fecha Real Inicio Ot: " + bPartesTbjo.getDaFechaIniReal());
					Log.getInstance().info("Fecha Real Final Ot: " + bPartesTbjo.getDaFechaFinReal());
					// Compruebo si al estar informando fecha real de fin se debe poner la Ot en "Realizada"
					if ( bPartesTbjo.getDaFechaFinReal() != null ){			
						pOrdenTrabajo.setCodEstado( CenManShared.getManOtEstadoReali() );
					}
					else{
						pOrdenTrabajo.setCodEstado( CenManShared.getManOtEstadoEjec() );
					}
					
					// An order that already has a real start date keeps it; otherwise it gets the
					// row's start date, or the load date when the row gave none.
					if ( pOrdenTrabajo.isNullFecRealInicioTs() ) {
						Log.getInstance().info("La ot tiene NO fecha real de inicio, se modifica.");
						
						if ( bPartesTbjo.getDaFechaIniReal() == null) {
							Log.getInstance().info("Poniendo fecha de inicio:" + FECHA_ACTUAL);
							pOrdenTrabajo.setFecRealInicioTs( new Timestamp( FECHA_ACTUAL.getTime() ) );
						}
						else{
							Log.getInstance().info("Poniendo fecha de inicio:" + bPartesTbjo.getDaFechaIniReal());
							pOrdenTrabajo.setFecRealInicioTs( bPartesTbjo.getDaFechaIniReal() );				
						}					
					}					
					else
						Log.getInstance().info("La ot tiene fecha real de inicio, no se modifica.");
				
					// The real end date is overwritten with the row's value, which is null when
					// the row gave no end date or checkData did not accept it.
					pOrdenTrabajo.setFecRealFinalTs(  bPartesTbjo.getDaFechaFinReal() );
					
					// The responsible person changes only when checkData resolved the supervisor
					// code to a staff id.
					if ( bPartesTbjo.getIdResponsable() != null )
						pOrdenTrabajo.setIdResponsable( bPartesTbjo.getIdResponsable() );
					
					// ACTUALIZO CEN_EM_ORDEN_TRABAJO
					pOrdenTrabajo.setUpdateDateExtended( FECHA_ACTUAL );
					pOrdenTrabajo.setUpdateProgram( CLASS_NAME );
					pOrdenTrabajo.setUpdateUser( userID );
					pOrdenTrabajo.update( object.getConnection() );

					// CREO EL ESTADO DE LA OT
					Log.getInstance().trace( "Insert CenmanEmOtEstados" );
					// One state history record is added for each run of rows for the same order.
					// It has the same state chosen for the order above and no reason code.
					CenmanEmOtEstados pOtEstados = new CenmanEmOtEstados();
					pOtEstados.newId(object.getConnection());
					// Without a resolved supervisor, the loading user's id is recorded as
					// responsible.
					if ( bPartesTbjo.getIdResponsable() != null )
						pOtEstados.setCodResponsable(bPartesTbjo.getIdResponsable().toString());
					else
						pOtEstados.setCodResponsable(userID);
					pOtEstados.setFecEstadoTs( new Timestamp( System.currentTimeMillis() ) );
					pOtEstados.setIdOt( lIdOt );
					pOtEstados.setUpdateDateExtended( FECHA_ACTUAL );
					pOtEstados.setUpdateProgram( CLASS_NAME );
					pOtEstados.setCreateDateExtended(FECHA_ACTUAL);
					pOtEstados.setUpdateUser( userID );
					// Establezco estado a 'realizada' o 'en ejecucion'
					if ( bPartesTbjo.getDaFechaFinReal() != null ){			
						pOtEstados.setCodEstado( CenManShared.getManOtEstadoReali() );
					}
					else{
						pOtEstados.setCodEstado( CenManShared.getManOtEstadoEjec() );
					}	
					pOtEstados.setNullCodMotivo();
					pOtEstados.insert(object.getConnection());	
					
					// 	Informe final en OT_ELEMENTOS
					if ( bPartesTbjo.getInformeFinal() != null ){
						String strInforme = "";
						CenmanEmOtElementos otElementos = new CenmanEmOtElementos();
						Vector vElem = CenmanEmOtElementos.search( object.getConnection(), "ID_OT=" + lIdOt,"");
						// The final report is appended after a space to the report of every
						// element of the order; checkData has already rejected a report that would
						// push any element past 2000 characters.
						for ( int j = 0; j < vElem.size(); j++ ){
							otElementos = (CenmanEmOtElementos) vElem.get(j);
							strInforme = otElementos.getInforme().concat(" ").concat( bPartesTbjo.getInformeFinal() );	
							otElementos.setInforme( strInforme );
							otElementos.update( object.getConnection() );
						}
					}
				}	

				// Si no hay parte creado se crea
				if ( lIdParte == 0 ){
					Log.getInstance().trace( "Insert Parte Trabajo" );
					pCenmanEmOtParteTrabajo = new CenmanEmOtParteTrabajo();
		
					// Parte Trabajo
					pCenmanEmOtParteTrabajo.newId(object.getConnection());
					// Al no tenerse en plantilla se pone la descripcion por defecto
					if ( bPartesTbjo.getDescParte() != null )
						pCenmanEmOtParteTrabajo.setDesParte( bPartesTbjo.getDescParte() );
					else
						pCenmanEmOtParteTrabajo.setDesParte( CenManShared.getManDescripPartePlantilla() );		
					// Element and inventory sequence ids come from the order or, when the order
					// has none, from its grouping, as resolved in checkData.
					pCenmanEmOtParteTrabajo.setIdSecuencialElementos( bPartesTbjo.getIdSecElem() );
					pCenmanEmOtParteTrabajo.setIdSecuencialInventario( bPartesTbjo.getIdSecInven() );
					pCenmanEmOtParteTrabajo.setIdOt( lIdOt );
					// The parte number comes from the order's sequence through
					// CenManEmWorkOrderPartHelper, using the same connection as the rest of the
					// load.
					pCenmanEmOtParteTrabajo.setNumParte(new CenManEmWorkOrderPartHelper( ).readOrCreateSequence(object.getConnection(), new Long (bPartesTbjo.getIdOt().longValue()),"Carga Plantilla."));
					// FECHA_ACTUAL is the load date; a missing execution date also falls back to
					// it just below.
					pCenmanEmOtParteTrabajo.setFecParte( FECHA_ACTUAL );
					if ( bPartesTbjo.getFecEjecucion() != null )
						pCenmanEmOtParteTrabajo.setFecEjecucion( new Date( bPartesTbjo.getFecEjecucion().getTime() ) );
					else
						pCenmanEmOtParteTrabajo.setFecEjecucion(FECHA_ACTUAL);
					// The avance value comes from checkData, which stores 0 for an empty cell.
					if ( bPartesTbjo.getAvance() != null )
						pCenmanEmOtParteTrabajo.setAvance( bPartesTbjo.getAvance().longValue() );
					else
						pCenmanEmOtParteTrabajo.setAvance( 100 );
					pCenmanEmOtParteTrabajo.setFlgRegularizacion( false );
				
					pCenmanEmOtParteTrabajo.setCreateDateExtended( FECHA_ACTUAL );
					pCenmanEmOtParteTrabajo.setUpdateDateExtended( FECHA_ACTUAL );
					pCenmanEmOtParteTrabajo.setUpdateProgram( CLASS_NAME );
					pCenmanEmOtParteTrabajo.setUpdateUser( userID );
					
					pCenmanEmOtParteTrabajo.insert(object.getConnection());
					// Every newly created parte goes into the cost list.
					lstPartesCreados.add(pCenmanEmOtParteTrabajo);			
					
					Log.getInstance().trace( "Insert Parte Trabajo, id: " + pCenmanEmOtParteTrabajo.getIdParte() );
				}
				// Id parte para dar de alta los datos propios
				lIdParte = pCenmanEmOtParteTrabajo.getIdParte();
				
				// Each cost group is written only if validation left its bExist flag set; within
				// one parte, a repeated key merges into the existing line instead of adding a
				// second one.
				insertRrhhPropio( bPartesTbjo, object.getConnection(), lIdParte );
				
				insertMatProp( bPartesTbjo, object, lIdParte );
				
				insertMatExt( bPartesTbjo, object, lIdParte );
				
				insertOtros( bPartesTbjo, object, lIdParte );
				
				// Remembered for the next row: the order decides whether the order update repeats,
				// and the date and description decide whether the parte is shared.
				lIdOtOld = lIdOt;
				dFecEjecParteOld = dFecEjecParte;
				strDescParteOld = strDescParte;
				
			}	 
			
			// se introducen los costes
			
            Log.getInstance().info("Partes introducidos, calculando costes totales en la ot.");
            
            // Costs are computed after all rows are written, so each parte is costed with its
            // final lines. Each order gets its own coster. For partes A and B of order 1 followed
            // by C of order 2: A and B are costed with the first coster, and reaching C recomputes
            // order 1's totals with it. A fresh coster then costs C, and the call after the loop
            // recomputes order 2.
            CenManEmWorkOrderPartCostsHelper coster = null;
            CenmanEmOtParteTrabajo pOtPt = null;
            CenmanEmOtParteTrabajo pOtPtAnt = null;
        	int lTamPartesCreados= lstPartesCreados.size();
        	coster = new CenManEmWorkOrderPartCostsHelper();
            // Set to the first parte's order before the loop, so the first iteration does not
            // recompute a preceding order.
            long lIdOtAnt = -1;
    		
            if ( lTamPartesCreados > 0 )
            	lIdOtAnt=((CenmanEmOtParteTrabajo)lstPartesCreados.get(0)).getIdOt();
        	
        	for ( int i = 0; i < lTamPartesCreados; i++ ){
            	pOtPt = (CenmanEmOtParteTrabajo) lstPartesCreados.get(i);
            	
            	Log.getInstance().info("Procesando parte: " + pOtPt.getIdParte() );
            	
                if ( pOtPt.getIdOt() != lIdOtAnt ) {
                 	   		
                	// pOtPtAnt is the last parte of the order just finished and identifies the
                	// order whose totals are recomputed, together with the coster that accumulated
                	// its partes.
                	CenManEmWorkOrderHelper.reComputeWorkOrderAmountsTotal(pOtPtAnt, object, coster);
                	coster = new CenManEmWorkOrderPartCostsHelper();
                	
                	Log.getInstance().info("Recalculando ot: " + pOtPtAnt.getIdOt() );
                   
                }
            	coster.calculateCostOfPart(new Long (pOtPt.getIdParte()), object);
            	Log.getInstance().info("calculateCostOfPart parte: " + pOtPt.getIdParte() );
            	
                lIdOtAnt = pOtPt.getIdOt();
                // se guarda el parte para recalcular su OT al cambiar de OT
                pOtPtAnt= pOtPt;
            }
            
            // Recomputes the totals of the order of the last parte in the list.
            CenManEmWorkOrderHelper.reComputeWorkOrderAmountsTotal(pOtPt, object, coster);
            
            Log.getInstance().info("FIN Partes introducidos, calculando costes totales en la ot.");
            
		}
		catch (SQLException e) {
			// Only the exception message is reported, with no row or column, since the failure is
			// not tied to one cell; the non-empty error list then prevents the commit.
			CenBdiLogMonitor.dataError( Exception_helper.getStackTrace(e));
			addError(lstErrors, e.getMessage(), "",  "", "",  "");				
		}
		catch (CenBusinessRuleException e) {
			CenBdiLogMonitor.dataError( Exception_helper.getStackTrace(e));
			addError(lstErrors, e.getMessage(), "",  "", "",  "");				
		}			
		catch (GcgcCorruptedRegisterException e) {
			CenBdiLogMonitor.dataError( Exception_helper.getStackTrace(e));
			addError(lstErrors, e.getMessage(), "",  "", "",  "");				
		}		
	}

	/**
	 * Writes the "other costs" line of one parte for the loaded type. The lookup key is parte,
	 * type code and the PROPIO scope. When no line matches, a new one is created with the row's
	 * quantity, unit price, type and observations; otherwise the stored line is updated as
	 * described below.
	 */
	private static void insertOtros(CenManParteTrabajoPropBean bPartesTbjo,	CenManBatchSessionObject object , long lIdParte ) 
		throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
		
		CenmanEmParteOtros pCenmanEmParteOtros = null;
		Vector vOtrosExt = null;
		String strWhere = "";
		if ( bPartesTbjo.isbExistOtros() ){
			pCenmanEmParteOtros = new CenmanEmParteOtros();
			// The type code is the one validaOtros resolved from table M0X.
			strWhere = ID_PARTE + lIdParte + " AND" +
				" TIPO_OTROS = '" + bPartesTbjo.getTipoOtros() + "'" +
				" AND COD_AMBITO = 'PROPIO'";
			vOtrosExt = CenmanEmParteOtros.search( object.getConnection(),strWhere,"");
			if ( vOtrosExt.isEmpty() ){
				Log.getInstance().trace( "Insert Otros." );
				pCenmanEmParteOtros.newId(object.getConnection());
				pCenmanEmParteOtros.setIdParte( lIdParte );
				pCenmanEmParteOtros.setCanReal(bPartesTbjo.getCantOtros());
				pCenmanEmParteOtros.setCodAmbito( CenManShared.getManInternalScopeOthers() );
				pCenmanEmParteOtros.setImpUnitario(bPartesTbjo.getImpOtros());
				pCenmanEmParteOtros.setTipoOtros(bPartesTbjo.getTipoOtros());
				pCenmanEmParteOtros.setObservaciones(bPartesTbjo.getObservaciones());
				pCenmanEmParteOtros.setCreateDateExtended( FECHA_ACTUAL );
				pCenmanEmParteOtros.setUpdateDateExtended( FECHA_ACTUAL );
				pCenmanEmParteOtros.setUpdateProgram( CLASS_NAME );
				pCenmanEmParteOtros.setUpdateUser( userID );
				
				pCenmanEmParteOtros.insert( object.getConnection() );
				
			}
			else{
				Log.getInstance().trace( "Update Otros." );
				pCenmanEmParteOtros = (CenmanEmParteOtros) vOtrosExt.get(0);
				// An existing "others" line accumulates the quantity and keeps its unit price.
				// Quantity 2 stored plus 3 loaded gives 5.
				pCenmanEmParteOtros.setCanReal(bPartesTbjo.getCantOtros() + pCenmanEmParteOtros.getCanReal());
				pCenmanEmParteOtros.setUpdateDateExtended( FECHA_ACTUAL );
				pCenmanEmParteOtros.setUpdateProgram( CLASS_NAME );
				pCenmanEmParteOtros.setUpdateUser( userID );

				pCenmanEmParteOtros.update( object.getConnection() );
			}
		}		
	}

	/**
	 * Writes the spare-part line of one parte, keyed by parte, spare id and warehouse code. A new
	 * line takes the unit price validaMaterialProp read from the warehouse stock record. An
	 * existing line is overwritten, not accumulated: its quantity becomes the loaded units, its
	 * unit price is replaced by the warehouse price, and its create date is reset to FECHA_ACTUAL.
	 */
	private static void insertMatProp(CenManParteTrabajoPropBean bPartesTbjo, CenManBatchSessionObject object , long lIdParte ) 
	throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
	
		CenmanEmParteRepuestos pParteRep = null;
		String strWhere = "";
		Vector vRep = null;
		if ( bPartesTbjo.isbExistMatProp() ){
			pParteRep = new CenmanEmParteRepuestos();
			strWhere = ID_PARTE + lIdParte + " AND" +
				" ID_RPTO = " + bPartesTbjo.getMatPropIdRepuesto() + 
				" AND COD_ALMACEN = '" + escapeSql(bPartesTbjo.getMatPropCodAlm()) + "'" ;
			vRep = CenmanEmParteRepuestos.search( object.getConnection(),strWhere,"");
			if ( vRep.isEmpty() ){
				pParteRep.newId(object.getConnection());
				pParteRep.setIdParte( lIdParte );
				pParteRep.setIdRpto( bPartesTbjo.getMatPropIdRepuesto() );
				pParteRep.setCodAlmacen( bPartesTbjo.getMatPropCodAlm());
				pParteRep.setImpUnitario( bPartesTbjo.getMatPropImpUnitario() );
				pParteRep.setCanReal( bPartesTbjo.getMatPropUnidades());
				
				pParteRep.setCreateDateExtended( FECHA_ACTUAL );
				pParteRep.setUpdateDateExtended( FECHA_ACTUAL );
				pParteRep.setUpdateProgram( CLASS_NAME );
				pParteRep.setUpdateUser( userID );
				
				pParteRep.insert( object.getConnection() );
				
			}
			else{
				pParteRep = (CenmanEmParteRepuestos) vRep.get(0);
				pParteRep.setImpUnitario( bPartesTbjo.getMatPropImpUnitario() );
				pParteRep.setCanReal( bPartesTbjo.getMatPropUnidades());
				pParteRep.setCreateDateExtended( FECHA_ACTUAL );
				pParteRep.setUpdateDateExtended( FECHA_ACTUAL );
				pParteRep.setUpdateProgram( CLASS_NAME );
				pParteRep.setUpdateUser( userID );

				pParteRep.update( object.getConnection() );				
			}
		}
	
	}	

	/**
	 * Writes up to two material lines for one parte: an external material keyed by parte and
	 * description, and a direct purchase keyed by parte, concept and internal scope. Each group is
	 * skipped when validation cleared its bExist flag.
	 */
	private static void insertMatExt(CenManParteTrabajoPropBean bPartesTbjo, CenManBatchSessionObject object , long lIdParte ) 
	throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
	
		String strWhere = "";
		CenmanEmParteMaterial pCenmanEmParteMaterial = new CenmanEmParteMaterial();
		List vMaterial = null;
		
		if ( bPartesTbjo.isbExistMat() ){
			strWhere = ID_PARTE + lIdParte + " AND" +
				" DES_MATERIAL = '" + escapeSql(bPartesTbjo.getDesMaterial()) + "'";
			
			vMaterial = CenmanEmParteMaterial.search( object.getConnection(),strWhere,"");
			if ( vMaterial.isEmpty() ){
				Log.getInstance().trace( "Insert Material Externo" );
				pCenmanEmParteMaterial.newId(object.getConnection());
				pCenmanEmParteMaterial.setIdParte( lIdParte );
				pCenmanEmParteMaterial.setDesMaterial( bPartesTbjo.getDesMaterial() );
				pCenmanEmParteMaterial.setImpUnitario( bPartesTbjo.getImpMat());
				pCenmanEmParteMaterial.setCanReal( bPartesTbjo.getUnidades());
				pCenmanEmParteMaterial.setCodAmbito( CenManShared.getEmExternalScopeMaterialCost() );
				
				pCenmanEmParteMaterial.setCreateDateExtended( FECHA_ACTUAL );
				pCenmanEmParteMaterial.setUpdateDateExtended( FECHA_ACTUAL );
				pCenmanEmParteMaterial.setUpdateProgram( CLASS_NAME );
				pCenmanEmParteMaterial.setUpdateUser( userID );
				
				pCenmanEmParteMaterial.insert( object.getConnection() );
				
			}
			else{
				Log.getInstance().trace( "Update Material Externo" );
				pCenmanEmParteMaterial = (CenmanEmParteMaterial) vMaterial.get(0);
				// Quantities accumulate: 2 stored units plus 3 loaded give 5.
				pCenmanEmParteMaterial.setCanReal( pCenmanEmParteMaterial.getCanReal() + bPartesTbjo.getUnidades());
				pCenmanEmParteMaterial.setImpUnitario( pCenmanEmParteMaterial.getImpUnitario() + bPartesTbjo.getImpMat() );
				pCenmanEmParteMaterial.setUpdateDateExtended( FECHA_ACTUAL );
				pCenmanEmParteMaterial.setUpdateProgram( CLASS_NAME );
				pCenmanEmParteMaterial.setUpdateUser( userID );

				pCenmanEmParteMaterial.update( object.getConnection() );				
			}
		}
		if ( bPartesTbjo.isbExistCd() ){
			pCenmanEmParteMaterial = new CenmanEmParteMaterial();
			strWhere = ID_PARTE + lIdParte + " AND" +
				" DES_MATERIAL = '" + escapeSql(bPartesTbjo.getCdConcepto()) + "'" + 
				" AND COD_AMBITO = '" + CenManShared.getEmInternalScopeMaterialCost() + "'";
			
			vMaterial = CenmanEmParteMaterial.search( object.getConnection(),strWhere,"");
			if ( vMaterial.isEmpty() ){
				Log.getInstance().trace( "Insert Compra directa" );
				pCenmanEmParteMaterial.newId(object.getConnection());
				pCenmanEmParteMaterial.setIdParte( lIdParte );
				pCenmanEmParteMaterial.setDesMaterial( bPartesTbjo.getCdConcepto() );
				pCenmanEmParteMaterial.setImpUnitario( bPartesTbjo.getCdImporte() );
				// Quantity is fixed at 1, so the unit price equals the loaded purchase amount.
				pCenmanEmParteMaterial.setCanReal( 1 );
				pCenmanEmParteMaterial.setCodAmbito( CenManShared.getEmInternalScopeMaterialCost() );
				
				pCenmanEmParteMaterial.setCreateDateExtended( FECHA_ACTUAL );
				pCenmanEmParteMaterial.setUpdateDateExtended( FECHA_ACTUAL );
				pCenmanEmParteMaterial.setUpdateProgram( CLASS_NAME );
				pCenmanEmParteMaterial.setUpdateUser( userID );
				
				pCenmanEmParteMaterial.insert( object.getConnection() );
				
			}
			else{
				Log.getInstance().trace( "Update Compra directa" );
				// An existing direct purchase line is replaced rather than accumulated: its amount
				// becomes the loaded one and its quantity stays 1.
				pCenmanEmParteMaterial = (CenmanEmParteMaterial) vMaterial.get(0);
				pCenmanEmParteMaterial.setImpUnitario( bPartesTbjo.getCdImporte() );
				pCenmanEmParteMaterial.setCanReal( 1 );
				pCenmanEmParteMaterial.setCodAmbito( CenManShared.getEmInternalScopeMaterialCost() );
				
				pCenmanEmParteMaterial.setCreateDateExtended( FECHA_ACTUAL );
				pCenmanEmParteMaterial.setUpdateDateExtended( FECHA_ACTUAL );
				pCenmanEmParteMaterial.setUpdateProgram( CLASS_NAME );
				pCenmanEmParteMaterial.setUpdateUser( userID );

				pCenmanEmParteMaterial.update( object.getConnection() );				
			}			
		}
	
	}	

	/**
	 * Writes the internal staff hours line of one parte, keyed by category code, hour type code
	 * and parte. A new line takes the hourly rate from the category tariff found during
	 * validation. An existing line keeps its rate and adds the loaded hours and people, so 4 hours
	 * for 2 people plus 3 hours for 1 person gives 7 hours for 3 people.
	 */
	private static void insertRrhhPropio(CenManParteTrabajoPropBean bPartesTbjo, Connection conn, Long lIdParte) 
	throws SQLException, GcgcCorruptedRegisterException 
{

	
	String strWhere = "";
				
	Vector vRrhhAdmin = null;
	CenmanEmParteRrhhPropio pCenmanEmParteRrhhProp = null;

	// Skipped when all four staff cells of the row were empty.
	if ( bPartesTbjo.isbExistRrhhProp() ){
		strWhere = "COD_CATEGORIA='" + bPartesTbjo.getPropCodCat() + "' AND" +
		" TIPO_HORA = '" + bPartesTbjo.getPropCodTipoHora() + "'" +
		" AND ID_PARTE = " + lIdParte;
		vRrhhAdmin = CenmanEmParteRrhhPropio.search(conn, strWhere, "");
		pCenmanEmParteRrhhProp = new CenmanEmParteRrhhPropio();
		if ( vRrhhAdmin.isEmpty() ){
			Log.getInstance().trace( "Insert Horas Propias" );
			pCenmanEmParteRrhhProp.newId(conn);
			pCenmanEmParteRrhhProp.setIdParte( lIdParte );
			pCenmanEmParteRrhhProp.setCodCategoria(bPartesTbjo.getPropCodCat());
			pCenmanEmParteRrhhProp.setTipoHora(bPartesTbjo.getPropCodTipoHora());
			pCenmanEmParteRrhhProp.setImpHora(bPartesTbjo.getPropImpHora());					
			pCenmanEmParteRrhhProp.setNumHoras(bPartesTbjo.getPropNumHors());				
			pCenmanEmParteRrhhProp.setNumPersonas(bPartesTbjo.getPropNumPers());
			pCenmanEmParteRrhhProp.setCreateDateExtended( FECHA_ACTUAL );
			pCenmanEmParteRrhhProp.setUpdateDateExtended( FECHA_ACTUAL );
			pCenmanEmParteRrhhProp.setUpdateProgram( CLASS_NAME );
			pCenmanEmParteRrhhProp.setUpdateUser( userID );
			pCenmanEmParteRrhhProp.insert(conn);
		}
		else{
			Log.getInstance().trace( "Update Horas Contrata" );
			pCenmanEmParteRrhhProp = (CenmanEmParteRrhhPropio) vRrhhAdmin.get(0);
			pCenmanEmParteRrhhProp.setNumHoras(pCenmanEmParteRrhhProp.getNumHoras() + bPartesTbjo.getPropNumHors());					
			pCenmanEmParteRrhhProp.setNumPersonas(pCenmanEmParteRrhhProp.getNumPersonas() + bPartesTbjo.getPropNumPers());
			pCenmanEmParteRrhhProp.setUpdateDateExtended( FECHA_ACTUAL );
			pCenmanEmParteRrhhProp.setUpdateProgram( CLASS_NAME );
			pCenmanEmParteRrhhProp.setUpdateUser( userID );
			pCenmanEmParteRrhhProp.update(conn);
						
		}
		
	}
	
}
	
	/**
	 * Validates each row and builds its CenManParteTrabajoPropBean, adding one error record per
	 * failed check; a row can collect several errors, and processing continues with the next row.
	 * Values that pass are copied into the bean, and failed ones are left unset. Any unexpected
	 * exception, such as a database failure, ends the loop, is logged as critical and becomes one
	 * error record carrying only its message.
	 */
	private static List checkData(List lstDatos, List lstErrors, CenManBatchSessionObject object ){
		
		CenManPlantillaPartesTbjoPropBean bData = null;
		CenManParteTrabajoPropBean bParteTrabajo = new CenManParteTrabajoPropBean();
		CenmanEmOrdenTrabajo pOt = null;
		Vector vOts = new Vector();
		List lstPartes = new ArrayList();
		long loNumElem = lstDatos.size();
		String strError = "";
		String strCodEstadoOt = "";

		try {
			
			for ( int i=0; i< loNumElem;i++ ){
				// A fresh bean for each row, so no value carries over from the previous row.
				bParteTrabajo = new CenManParteTrabajoPropBean();
				bData = (CenManPlantillaPartesTbjoPropBean) lstDatos.get(i);
				
				// Comprobaciones numero de OT
				if ( bData.getNumOt() == null ) {
					strError = object.getResourceBundle().getString( "ErrorPlantillaParteNumOtOblig" );
					addError(lstErrors, strError, "Núm Ot",  bData.getFila(), "A",  String.valueOf(bData.getNumOt()));			
				}
				else{
					// The order number is appended as a bare number; when the search returns
					// several orders, the first one is used.
					vOts = CenmanEmOrdenTrabajo.search(object.getConnection(), "NUM_OT= "+ bData.getNumOt(),""); 
					if ( vOts.isEmpty() ) {
						strError = object.getResourceBundle().getString( "ErrorPlantillaParteNumOtExist" );
						addError(lstErrors, strError, "Núm OT", bData.getFila(), "A",  String.valueOf(bData.getNumOt()));	
					}
					else {
						pOt = (CenmanEmOrdenTrabajo) vOts.get(0); 
						
						strCodEstadoOt = pOt.getCodEstado();

						// Cancelled, closed and waiting orders are reported, but the row's other
						// cells are still validated.
						if ( strCodEstadoOt.equals( CenManShared.getManOtEstadoCanc() ) ||
								strCodEstadoOt.equals( CenManShared.getManOtEstadoCerr() ) ||
								strCodEstadoOt.equals( CenManShared.getManOtEstadoEspera() )) {
							strError = object.getResourceBundle().getString( "ErrorPlantillaParteNumOtValid" );
							addError(lstErrors, strError, "Núm OT", bData.getFila(), "A",  String.valueOf(bData.getNumOt()));									
						}
						
						bParteTrabajo.setIdOt( pOt.getIdOt());
						// Sequence ids come from the order when it has them, otherwise from the
						// grouping the order points to.
						if ( !pOt.isNullIdSecuencialElementos() ){
							bParteTrabajo.setIdSecElem(pOt.getIdSecuencialElementos());
							bParteTrabajo.setIdSecInven(pOt.getIdSecuencialInventario());
						}
						else {
							CenmanInvAgrupacion pInvAgrup = CenmanInvAgrupacion.read( object.getConnection(), pOt.getIdAgrupacion() ) ;				
							bParteTrabajo.setIdSecElem( pInvAgrup.getIdSecuencialElementos() );
							bParteTrabajo.setIdSecInven( pInvAgrup.getIdSecuencialInventario() );
						}
						
						// A start date is accepted when the order has none yet or when it equals
						// the stored value exactly; any other value is an error on column B. The
						// setter on pOt changes only the in-memory copy, which this method never
						// writes.
						if ( bData.getFechaRealIni() != null ){
							if ( pOt.isNullFecRealInicioTs() ){
								pOt.setFecRealInicioTs(bData.getFechaRealIni());
								bParteTrabajo.setDaFechaIniReal( bData.getFechaRealIni() );
							}
							else{
								if ( !pOt.getFecRealInicioTs().equals( bData.getFechaRealIni() )) {
									strError = object.getResourceBundle().getString( "ErrorPlantillaParteFecRealIniValid" );
									addError(lstErrors, strError, "Fec Real Inicio", bData.getFila(), "B",  String.valueOf(bData.getFechaRealIni()));	
								}
								else
									bParteTrabajo.setDaFechaIniReal( bData.getFechaRealIni() );
							}
						}
						// Same rule for the real end date, reported on column C.
						if ( bData.getFechaRealFin() != null ){
							if ( pOt.isNullFecRealFinalTs() ) {
								pOt.setFecRealFinalTs(bData.getFechaRealFin());
								bParteTrabajo.setDaFechaFinReal( bData.getFechaRealFin() );
							}
							else{
								if ( !pOt.getFecRealFinalTs().equals(bData.getFechaRealFin())){
									strError = object.getResourceBundle().getString( "ErrorPlantillaParteFecRealFinValid" );
									addError(lstErrors, strError, "Fec Real Final", bData.getFila(), "C",  String.valueOf(bData.getFechaRealFin()));								
								}
								else
									bParteTrabajo.setDaFechaFinReal( bData.getFechaRealFin() );
							}
						}
						
						// Responsable // Tiene que ser Clave de CEN_EM_PERSONAL
						if ( bData.getSupervisor() != null ) {
							CenmanPersonal pPers = null;	
							// The supervisor cell must hold a staff code; the matching staff id
							// becomes the order's responsible person in insertData.
							List vUsuarios = CenmanPersonal.search( object.getConnection(), "COD_PERSONAL = '" + escapeSql(bData.getSupervisor()) + "'" , null);
							if ( vUsuarios.isEmpty()){
								strError = object.getResourceBundle().getString( "ErrorPlantillaParteSupervNotExist" );
								addError(lstErrors, strError, SUPERVISOR_DES, bData.getFila(), "D",  bData.getSupervisor());
							}
							else{
								pPers = (CenmanPersonal) vUsuarios.get(0);
								bParteTrabajo.setIdResponsable(new Long(pPers.getIdPersonal()));
							}
						}	
						
						// Informe final
						long lInformeFinal = 0, lbInforme = 0;
						Vector vElemOts = CenmanEmOtElementos.search(object.getConnection(), "ID_OT= "+ pOt.getIdOt(),""); 
						CenmanEmOtElementos pOtsElementos = null;
						
						// The report may have at most 200 characters, and appending it to each
						// element's existing report must stay within 2000. With an existing
						// 1900-character report, a 150-character addition gives 2050 and fails.
						// The final report is set only when the order has at least one element
						// that passes.
						if ( bData.getInforme() != null ) {
							if ( bData.getInforme().length() > 200 ) {
								strError = MessageFormat.format(object.getResourceBundle().getString( ERROR_FORMATO_CAMPO ),new String[] {"Informe"});
								addError( lstErrors, strError, "Informe" , bData.getFila(), "E" ,  bData.getInforme() );				
							}
							for ( int j = 0; j < vElemOts.size(); j++ ){
								pOtsElementos = (CenmanEmOtElementos) vElemOts.get(j);
								lInformeFinal = pOtsElementos.getInforme().length();
								lbInforme = bData.getInforme().length();
								if ( lInformeFinal + lbInforme > 2000) { // Se supera el longitud maxima en BBDD
									strError = object.getResourceBundle().getString( "ErrorPlantillaParteInformeFinal" );
									addError(lstErrors, strError, "Informe", bData.getFila(), "E",  bData.getInforme());
								} 
								else
									bParteTrabajo.setInformeFinal( bData.getInforme() );
							}
						}						
						
					}
				}
					
				// Fecha ejecucion // Validada y seteada
				if ( bData.getFechaEjecucion() != null ) {
					bParteTrabajo.setFecEjecucion( bData.getFechaEjecucion() );
				}
				else{
					// An execution date is required only when a staff category is loaded; other
					// rows without it later take the previous row's date or the load date.
					if ( bData.getPropCat() != null ) {
						strError = object.getResourceBundle().getString( "ErrorPlantillaParteFecEjecExist" );
						addError(lstErrors, strError, FEC_EJEC, bData.getFila(), "H",  String.valueOf(bData.getFechaEjecucion()));											
					}
					
				}
				
				// Descripcion parte
				if ( bData.getDescParte() != null) {
					if ( bData.getDescParte().length()> 100) { // Se supera la longitud de no esta en BBDD
						strError = MessageFormat.format(object.getResourceBundle().getString( ERROR_FORMATO_CAMPO ),new String[] {"Descripción parte"});
						addError(lstErrors, strError, "Descripción Parte", bData.getFila(), "I",  bData.getInforme());
					}
					else 
						bParteTrabajo.setDescParte(bData.getDescParte());
				}
				
				// Los datos en formato numerico se han formateado en el parser (datos personalizados)
				
				// Avance
				if ( bData.getAvance() != null ) 
					bParteTrabajo.setAvance( bData.getAvance());
				else
					bParteTrabajo.setAvance( new Long( 0 ));

				// HORAS PROPIAS 
				// Puedo insertar/modificar si al menos se cargan numero de horas y categoria y tipo de hora
				validaHorasPropias(bData, bParteTrabajo, object, lstErrors, pOt);
				
				// MATERIAL PROPIO REPUESTOS
				// Puedo insertar/modificar si al menos se cargan cod Rpto y cod Almacen y unidades
				validaMaterialProp(bData, bParteTrabajo, lstErrors, object);
				
				// MATERIAL EXTERNO
				validaMaterialExt( bData, bParteTrabajo, lstErrors, object );
				
				// COMPRAS DIRECTAS 
				validaCd( bData, bParteTrabajo, lstErrors, object );
				
				// OTROS REALES PROPIOS
				validaOtros( bData, bParteTrabajo, lstErrors, object );
				
				// The bean is added even when the row had errors; the error list, not this list,
				// decides whether anything is written.
				lstPartes.add(bParteTrabajo);
				
			}			
			
		}catch ( Exception ex ) {
			CenBdiLogMonitor.criticalError( Exception_helper.getStackTrace(ex));				
			addError(lstErrors, ex.getMessage(), "",  "", "",  "");				
		}
		
		// After an early exception, the list holds only the rows processed before it.
		return lstPartes;
		
	}

	//*************************************************************************************	
	//************************** MATERIAL PROPIO **************************
	//*************************************************************************************
	
	private static void validaMaterialProp(CenManPlantillaPartesTbjoPropBean bData, CenManParteTrabajoPropBean bParteTrabajo,List lstErrors, CenManBatchSessionObject object) 
		throws SQLException {
		
		// Validates the spare-part group (columns M, N, O). Units must not be negative and must be
		// above zero when a spare or warehouse is given. The spare code and the warehouse code
		// must each exist, and the spare must be stocked in that warehouse, whose unit price is
		// kept for insertMatProp.
		List vAlm;
		List vRep;
		List vRptoAlm;
		String strError = "", field = "", strWhere = "";
		CenmanRepuesto pRep = null;
		CenmanRptoAlmacen pRptoAlm = null;
		
		Log.getInstance().info( "El parte tiene repuestos." );
		
		// Material propio / unidades
		field = "Material Propio/Unidades";
		if ( bData.getMatPropUnidades() != null ) {
			if ( bData.getMatPropUnidades() < 0 ){
				strError = object.getResourceBundle().getString( "ErrorPlantillaMatPropUnidValid" );
				addError(lstErrors, strError, field, bData.getFila(), "O",  String.valueOf(bData.getMatPropUnidades()));	
			}
			else
				bParteTrabajo.setMatPropUnidades(bData.getMatPropUnidades());
		}
		// Zero or missing units with a spare or warehouse present is an error; units given without
		// any code are reported by the two code checks below instead.
		if ( ( ( bData.getMatPropUnidades() != null && bData.getMatPropUnidades().doubleValue() == 0 ) || bData.getMatPropUnidades() == null ) 
				&& ( bData.getMatPropCodRep() != null || bData.getMatPropCodAlm() != null ) ) {
			strError = MessageFormat.format(object.getResourceBundle().getString( "ErrorPlantillaParteAdminDataOblig" ),new String[] {field});
			addError(lstErrors, strError, field, bData.getFila(), "O",  String.valueOf(bData.getMatPropUnidades()));		
		}		

		// Material propio / codigo rpto
		field = "Material Propio/Código Repuesto";
		if ( bData.getMatPropCodRep() == null ) {
			if ( bData.getMatPropCodAlm() != null || bData.getMatPropUnidades() != null ) {
				strError = MessageFormat.format(object.getResourceBundle().getString( "ErrorPlantillaParteAdminDataOblig" ),new String[] {field});
				addError(lstErrors, strError, field, bData.getFila(), "M",  bData.getMatPropCodRep());				
			}
		}
		else {
			Log.getInstance().info( "El parte tiene código de repuesto." );
			
			// Codes longer than 20 characters are reported but still looked up.
			if ( bData.getMatPropCodRep().length() > 20 ) { // Se supera la longitud de no esta en BBDD
				Object[] errores = { field	};
				strError = MessageFormat.format(object.getResourceBundle().getString( "ErrorPlantillaValidaTipoData" ),errores);
				addError(lstErrors, strError, field, bData.getFila(), "M",  bData.getMatPropCodRep());
			}
			// Verifico que existe el repuesto
			vRep = CenmanRepuesto.search( object.getConnection(),"COD_RPTO = '" + escapeSql(bData.getMatPropCodRep()) + "'",null);
			Log.getInstance().info( "Buscando si existe repuesto" );
			if (vRep.isEmpty() )
			{
				strError = object.getResourceBundle().getString( "ErrorPlantillaParteCodRepValid" );
				addError( lstErrors, strError, field, bData.getFila(), "M",  bData.getMatPropCodRep());
			} 
			else {
				pRep = (CenmanRepuesto) vRep.get(0);
				Log.getInstance().info( "Localizado repuesto: " + pRep.getIdRpto() );
				bParteTrabajo.setMatPropIdRepuesto( pRep.getIdRpto() );
				bParteTrabajo.setMatPropCodRep( bData.getMatPropCodRep() );
			}			
		}
		
		// Material propio / codigo almacen
		field = "Material Propio/Código Almacén";
		if ( bData.getMatPropCodAlm() == null ) {
			if ( bData.getMatPropCodRep() != null || bData.getMatPropUnidades() != null ) {
				strError = MessageFormat.format(object.getResourceBundle().getString( "ErrorPlantillaParteAdminDataOblig" ),new String[] {field});
				addError(lstErrors, strError, field, bData.getFila(), "N",  bData.getMatPropCodRep());			
			}
		}
		else {					
			if ( bData.getMatPropCodAlm().length() > 20 ) { // Se supera la longitud de no esta en BBDD
				Object[] errores = { field	};
				strError = MessageFormat.format(object.getResourceBundle().getString( "ErrorPlantillaValidaTipoData" ),errores);
				addError(lstErrors, strError, field, bData.getFila(), "N",  bData.getMatPropCodAlm());
			}
			vAlm = CenmanAlmacen.search( object.getConnection(),"CODIGO = '" + escapeSql(bData.getMatPropCodAlm()) + "'",null);
			if (vAlm.isEmpty() )
			{
				strError = object.getResourceBundle().getString( "ErrorPlantillaParteCodAlmValid" );
				addError( lstErrors, strError, field, bData.getFila(), "N",  bData.getMatPropCodAlm());
			}
			else {
				bParteTrabajo.setMatPropCodAlm( bData.getMatPropCodAlm());				
			}
		}
		// The warehouse stock record for the resolved spare and warehouse supplies the unit price
		// later stored on the spare line.
		if ( bData.getMatPropCodAlm() != null && bData.getMatPropCodRep() != null ) {
			Log.getInstance().info( "Id Rpto = " + bParteTrabajo.getMatPropIdRepuesto() );
			Log.getInstance().info( "Cod Alm = " + bParteTrabajo.getMatPropCodAlm());

			strWhere = "ID_RPTO = " + bParteTrabajo.getMatPropIdRepuesto() + " AND COD_ALMACEN = '" +
				escapeSql(bParteTrabajo.getMatPropCodAlm()) + "'";
			vRptoAlm = CenmanRptoAlmacen.search( object.getConnection(),strWhere,null);
			if ( vRptoAlm.isEmpty() )
			{
				strError = object.getResourceBundle().getString( "ErrorPlantillaParteRepAlmValid" );
				addError( lstErrors, strError, field, bData.getFila(), "N",  bData.getMatPropCodAlm());
			} 
			else {
				pRptoAlm = (CenmanRptoAlmacen) vRptoAlm.get(0);
				bParteTrabajo.setMatPropImpUnitario(pRptoAlm.getImpUnitario());
			}			
		}
		
		// Only a fully empty group clears the flag, making insertMatProp skip it.
		if ( ( bData.getMatPropCodAlm() == null && bData.getMatPropCodRep() == null &&
				bData.getMatPropUnidades() == null ) ){
			bParteTrabajo.setbExistMatProp(false);
		}
		
	}	

	//*************************************************************************************	
	//**************************** HORAS DE PERSONAL COMPAÑIA *****************************
	//*************************************************************************************	

	private static void validaHorasPropias(CenManPlantillaPartesTbjoPropBean bData,
			CenManParteTrabajoPropBean bParteTrabajo, CenManBatchSessionObject object, List lstErrors, CenmanEmOrdenTrabajo pOt ) 
			throws SQLException {
		
		// Validates the internal staff group. Hours (L) and persons (K) must not be negative and
		// must be above zero whenever another cell of the group is filled. Category (I) and hour
		// type (J) descriptions are translated to codes through tables T06 and T08, and the pair
		// must have a tariff, which supplies the hourly rate.
		String strError = "";
		String strWhere = "";
		String field;
		List vTabla;
		Vector vTarifaCategoria;

		// Propio/Num horas/importe hora
		field = "Pers. Propio/Nº Horas";
		if ( bData.getPropNumHor() != null ) {
			if ( bData.getPropNumHor() < 0 ){
				strError = object.getResourceBundle().getString( "ErrorPlantillaParteAdminHrsValid" );
				addError(lstErrors, strError, field, bData.getFila(), "L",  String.valueOf(bData.getPropNumHor()));	
			}
			else
				bParteTrabajo.setPropNumHors(bData.getPropNumHor());
		}
		// Example: a row with a category and hour type but 0 hours fails here, while a row with
		// only hours filled passes this check and fails the category and hour type checks below.
		if ( ( ( bData.getPropNumHor() != null && bData.getPropNumHor().doubleValue() == 0 ) || bData.getPropNumHor() == null ) && 
				( bData.getPropNumPers() != null || bData.getPropCat() != null || bData.getPropTipHor() != null ) ) {
				strError = MessageFormat.format(object.getResourceBundle().getString( "ErrorPlantillaParteAdminDataOblig" ),new String[] {field});
				addError(lstErrors, strError, field, bData.getFila(), "L",  String.valueOf(bData.getPropNumHor()));			
		}	
		
		// Propio/Num pers/importe hora
		field = "Pers. Propio/Nº Personas";
		if ( bData.getPropNumPers() != null ) {
			if ( bData.getPropNumPers() < 0 ){
				strError = object.getResourceBundle().getString( "ErrorPlantillaParteAdminPersValid" );
				addError(lstErrors, strError, field, bData.getFila(), "K",  String.valueOf(bData.getPropNumPers()));	
			}
			else
				bParteTrabajo.setPropNumPers(bData.getPropNumPers());
		}	
		if ( ( ( bData.getPropNumPers() != null && bData.getPropNumPers().longValue() == 0 ) || bData.getPropNumPers() == null ) && 
				( bData.getPropNumHor() != null || bData.getPropCat() != null || bData.getPropTipHor() != null ) ) {
				strError = MessageFormat.format(object.getResourceBundle().getString( ERROR_DATA_ADMIN_OBLIG ),new String[] {field});
				addError(lstErrors, strError, field, bData.getFila(), "K",  String.valueOf(bData.getPropNumPers()));			
		}	
		
		// Admin / categoria / importe hora
		field = ADMINIS_CATEGORIA;
		if ( bData.getPropCat() == null ) {
			if ( bData.getPropNumPers() != null || bData.getPropNumHor() != null || bData.getPropTipHor() != null )  {
				strError = MessageFormat.format(object.getResourceBundle().getString( ERROR_DATA_ADMIN_OBLIG ),new String[] {field});
				addError(lstErrors, strError, field, bData.getFila(), "I",  bData.getPropCat());				
			}
		}
		else {					
			if ( bData.getPropCat().length() > 50 ) { // Se supera la longitud de no esta en BBDD
				strError = MessageFormat.format(object.getResourceBundle().getString( ERROR_FORMATO_CAMPO ),new String[] {field});
				addError(lstErrors, strError, field, bData.getFila(), "I",  bData.getPropCat());
			}
			// The cell holds the category description; the hours line stores the table's code for
			// that description.
			vTabla = CenbdtTabla.search( object.getConnection(),"idtab = 'T06' AND DES = '" + escapeSql(bData.getPropCat()) + "'",null);
			if (vTabla.isEmpty() )
			{
				strError = object.getResourceBundle().getString( "ErrorPlantillaParteAdminCatValid" );
				addError( lstErrors, strError, field, bData.getFila(), "I",  bData.getPropCat());
			}
			else
				bParteTrabajo.setPropCodCat(((CenbdtTabla)vTabla.get(0)).getCod());
		}
		
		// Admin / tipo de hora / importe hora
		field = ADMINIS_TIPO_HORA;
		if ( bData.getPropTipHor() == null ) {
			if ( bData.getPropNumPers() != null || bData.getPropNumHor() != null || bData.getPropCat() != null ) {
				strError = MessageFormat.format(object.getResourceBundle().getString( ERROR_DATA_ADMIN_OBLIG ),new String[] {field});
				addError(lstErrors, strError, field, bData.getFila(), "J",  bData.getPropTipHor());				
			}
		}
		else {					
			if ( bData.getPropTipHor().length() > 20 ) { // Se supera la longitud de no esta en BBDD
				Object[] errores = { field	};
				strError = MessageFormat.format(object.getResourceBundle().getString( ERROR_FORMATO_CAMPO ),errores);
				addError(lstErrors, strError, field, bData.getFila(), "J",  bData.getPropTipHor());
			}
			
			vTabla = CenbdtTabla.search( object.getConnection(),"idtab = 'T08' AND DES = '" + escapeSql(bData.getPropTipHor()) + "'",null);
			if (vTabla.isEmpty() )
			{
				strError = object.getResourceBundle().getString( "ErrorPlantillaParteAdminTipHorValid" );
				addError( lstErrors, strError, field, bData.getFila(), "J",  bData.getPropTipHor());
			}
			else
				bParteTrabajo.setPropCodTipoHora(((CenbdtTabla)vTabla.get(0)).getCod());
		}	
		
		// The tariff's rate becomes the hourly rate of a new hours line in insertRrhhPropio.
		if ( bData.getPropCat() != null && bData.getPropTipHor() != null ) {
			strWhere = "COD_CATEGORIA = '" + bParteTrabajo.getPropCodCat() + "' AND TIPO_HORA = '" +
				bParteTrabajo.getPropCodTipoHora() + "'";
			vTarifaCategoria = CenmanTarifaCategoria.search( object.getConnection(),strWhere,"");
			if ( vTarifaCategoria.isEmpty() )
			{
				strError = object.getResourceBundle().getString( "ErrorPlantillaParteAdminCatTipHorValid" );
				addError( lstErrors, strError, "CATEGORIA-TIPO HORA", bData.getFila(), "J",  
						bData.getPropCat().concat("-").concat(bData.getPropTipHor()));
			} 
			else {
				bParteTrabajo.setPropImpHora( ((CenmanTarifaCategoria)vTarifaCategoria.get(0)).getImpHora());
			}			
		}
		
		// All four cells empty means the row has no staff hours, and insertRrhhPropio does nothing
		// for it.
		if ( bData.getPropCat() == null && bData.getPropNumPers() == null &&
				bData.getPropNumHor() == null && bData.getPropTipHor() == null ){
			bParteTrabajo.setbExistRrhhProp(false);
		}
		
		
	}	

	//****************************************************************************************************	
	//***************************** COMPRAS DIRECTAS ***************************
	//****************************************************************************************************
	
	private static void validaCd(CenManPlantillaPartesTbjoPropBean bData,
			CenManParteTrabajoPropBean bParteTrabajo, List lstErrors, CenManBatchSessionObject object) {
		// Validates the direct purchase group. The amount (Q) must not be negative and must be
		// above zero when a concept is given, and the concept (R) is required when an amount is
		// given. A concept longer than 50 characters is reported but still copied.
		String strError = "";
		String field = "";
		field = "Compras Directas/Importe";
		if ( bData.getCdImporte() != null ) 
			if ( bData.getCdImporte() < 0){
				strError = object.getResourceBundle().getString( "ErrorPlantillaParteCdImpValid" );
				addError(lstErrors, strError, field, bData.getFila(), "Q",  String.valueOf(bData.getCdImporte()));											
			}
			else 
				bParteTrabajo.setCdImporte( bData.getCdImporte() );
		
		if ( ( ( bData.getCdImporte() != null && bData.getCdImporte().doubleValue() == 0 ) || bData.getCdImporte() == null ) && 
				bData.getCdConcepto() != null ) {
				strError = MessageFormat.format(object.getResourceBundle().getString( "ErrorPlantillaParteCdDataOblig" ),new String[] {field});
				addError(lstErrors, strError, field, bData.getFila(), "Q",  String.valueOf(bData.getMatExtImp()));			
		}	
	
		field = "Compras Directas/Concepto";
		if ( bData.getCdConcepto() == null ) {
			if ( bData.getCdImporte() != null) {
				strError = MessageFormat.format(object.getResourceBundle().getString( "ErrorPlantillaParteCdDataOblig" ),new String[] {field});
				addError(lstErrors, strError, field, bData.getFila(), "R",  bData.getMatExtDesc());				
			}
		}
		else {					
			if ( bData.getCdConcepto().length() > 50 ) { // Se supera la longitud de no esta en BBDD
				strError = MessageFormat.format(object.getResourceBundle().getString( ERROR_FORMATO_CAMPO ),new String[] {field});
				addError(lstErrors, strError, field, bData.getFila(), "R",  bData.getMatExtDesc());
			}
			bParteTrabajo.setCdConcepto( bData.getCdConcepto() );
		}
		
		// With neither cell filled, the group is left out of insertion.
		if ( bData.getCdImporte() == null && bData.getCdConcepto() == null ){
			bParteTrabajo.setbExistCd(false);
		}
		
	}	


	//****************************************************************************************************	
	//***************************** MATERIAL EXTERNO ******************************
	//****************************************************************************************************
	
	private static void validaMaterialExt(CenManPlantillaPartesTbjoPropBean bData,
			CenManParteTrabajoPropBean bParteTrabajo, List lstErrors, CenManBatchSessionObject object) {
		// Validates the external material group of price (T), units (S) and description (R). The
		// three cells must be filled together, price and units must not be negative, and the price
		// must be above zero once any other cell is filled.
		String strError = "";
		String field = "";
		field = "Material Externo/Importe Unitario";
		if ( bData.getMatExtImp() != null ){
			if (  bData.getMatExtImp() < 0) {
				strError = object.getResourceBundle().getString( "ErrorPlantillaParteMatExtImpUniValid" );
				addError(lstErrors, strError, field, bData.getFila(), "T",  String.valueOf(bData.getMatExtImp()));											
			}
			else
				bParteTrabajo.setImpMat( bData.getMatExtImp() );
		}
		if ( ( ( bData.getMatExtImp() != null && bData.getMatExtImp().doubleValue() == 0 ) || bData.getMatExtImp() == null ) && 
				( bData.getMatExtUnid() != null || bData.getMatExtDesc() != null ) ) {
				strError = MessageFormat.format(object.getResourceBundle().getString( "ErrorPlantillaParteMatExtDataOblig" ),new String[] {field});
				addError(lstErrors, strError, field, bData.getFila(), "T",  String.valueOf(bData.getMatExtImp()));			
		}	
		
		field = "Material Externo/Unidades";
		if ( bData.getMatExtUnid() != null ) {
			if (  bData.getMatExtUnid() < 0) {
				strError = object.getResourceBundle().getString( "ErrorPlantillaParteMatExtUniValid" );
				addError(lstErrors, strError, field, bData.getFila(), "S",  String.valueOf(bData.getMatExtImp()));							
			}
			else
				bParteTrabajo.setUnidades( bData.getMatExtUnid() );		
		}		
		// True exactly when some but not all of the three cells are filled, the six mixed cases
		// out of eight combinations. With units and description but no price, the row gets an
		// error on column S in addition to the price error above.
		if ( ( bData.getMatExtUnid() != null ) && ( bData.getMatExtDesc() == null ) && ( bData.getMatExtImp() == null ) ||
				( bData.getMatExtUnid() == null ) && ( bData.getMatExtDesc() != null )  && ( bData.getMatExtImp() == null ) ||
				( bData.getMatExtUnid() == null ) && ( bData.getMatExtDesc() == null )  && ( bData.getMatExtImp() != null ) ||
				( bData.getMatExtUnid() == null ) && ( bData.getMatExtDesc() != null )  && ( bData.getMatExtImp() != null ) ||
				( bData.getMatExtUnid() != null ) && ( bData.getMatExtDesc() == null )  && ( bData.getMatExtImp() != null ) ||
				( bData.getMatExtUnid() != null ) && ( bData.getMatExtDesc() != null )  && ( bData.getMatExtImp() == null ) ) {
				strError = MessageFormat.format(object.getResourceBundle().getString( "ErrorPlantillaParteMatExtDataOblig" ),new String[] {field});
				addError(lstErrors, strError, field, bData.getFila(), "S",  String.valueOf(bData.getMatExtUnid()));			
		}	
		
		field = "Material Externo/Descripcion";
		if ( bData.getMatExtDesc() == null ) {
			if ( bData.getMatExtImp() != null || bData.getMatExtUnid() != null) {
				strError = MessageFormat.format(object.getResourceBundle().getString( "ErrorPlantillaParteMatExtDataOblig" ),new String[] {field});
				addError(lstErrors, strError, field, bData.getFila(), "R",  bData.getMatExtDesc());				
			}
		}
		else {					
			if ( bData.getMatExtDesc().length() > 50 ) { // Se supera la longitud de no esta en BBDD
				strError = MessageFormat.format(object.getResourceBundle().getString( ERROR_FORMATO_CAMPO ),new String[] {field});
				addError(lstErrors, strError, field, bData.getFila(), "R",  bData.getMatExtDesc());
			}
			bParteTrabajo.setDesMaterial( bData.getMatExtDesc() );
		}
		
		// Empty group: insertMatExt writes no external material line for this row.
		if ( bData.getMatExtDesc() == null && bData.getMatExtImp() == null && bData.getMatExtUnid() == null ){
			bParteTrabajo.setbExistMat(false);
		}
		
	}	

	
	//****************************************************************************************************	
	//***************************** OTROS REALES PROPIOS *****************************
	//****************************************************************************************************
	
	private static void validaOtros(CenManPlantillaPartesTbjoPropBean bData,
			CenManParteTrabajoPropBean bParteTrabajo, List lstErrors, CenManBatchSessionObject object) 
			throws SQLException{
		// Validates the "other costs" group. Unit price (W) and quantity (V) must not be negative
		// and must be above zero whenever another cell is set. The type (U) is required with them
		// and is translated from its description through table M0X. Observations (X) over 50
		// characters are reported but still copied.
		String strError = "";
		List vTabla;
		if ( bData.getOtroPropImpUni() != null ){
			if ( bData.getOtroPropImpUni() < 0 ){
				strError = object.getResourceBundle().getString( "ErrorPlantillaParteOtrosImpValid" );
				addError(lstErrors, strError, "Otros Reales Propios/Imp. Unitario", bData.getFila(), "W",  String.valueOf(bData.getOtroPropImpUni()));	
			}
			else
				bParteTrabajo.setImpOtros(bData.getOtroPropImpUni());
		}
		if ( ( ( bData.getOtroPropImpUni() != null && bData.getOtroPropImpUni().doubleValue() == 0 ) || bData.getOtroPropImpUni() == null ) && 
				( bData.getOtroPropTipo() != null || bData.getOtroPropCant() != null ) ) {
				strError = MessageFormat.format(object.getResourceBundle().getString( "ErrorPlantillaParteOtrosDataOblig" ),new String[] {"Otros Reales Propios/Imp. Unitario"});
				addError(lstErrors, strError, "Otros Reales Propios/Imp. Unitario", bData.getFila(), "W",  String.valueOf(bData.getOtroPropImpUni()));			
		}	

		if ( bData.getOtroPropCant() != null ){
			if ( bData.getOtroPropCant() < 0 ){
				strError = object.getResourceBundle().getString( "ErrorPlantillaParteOtrosCantValid" );
				addError(lstErrors, strError, "Otros Reales Propios/Cantidad", bData.getFila(), "V",  String.valueOf(bData.getOtroPropCant()));	
			}
			else
				bParteTrabajo.setCantOtros(bData.getOtroPropCant());
		}
		if ( ( ( bData.getOtroPropCant() != null && bData.getOtroPropCant().doubleValue() == 0 ) || bData.getOtroPropCant() == null ) && 
				( bData.getOtroPropTipo() != null || bData.getOtroPropImpUni() != null ) ) {
				strError = MessageFormat.format(object.getResourceBundle().getString( "ErrorPlantillaParteOtrosDataOblig" ),new String[] {"Otros Reales Propios/Cantidad"});
				addError(lstErrors, strError, "Otros Reales Propios/Cantidad", bData.getFila(), "V",  String.valueOf(bData.getOtroPropCant()));			
		}	

		if ( bData.getOtroPropTipo() == null ) {
			if ( bData.getOtroPropCant() != null || bData.getOtroPropImpUni() != null) {
				strError = MessageFormat.format(object.getResourceBundle().getString( "ErrorPlantillaParteOtrosDataOblig" ),new String[] {"Otros Reales Propios/Tipo Otros Ajeno"});
				addError(lstErrors, strError, "Otros Reales Propios/Tipo Otros Ajeno", bData.getFila(), "U",  bData.getOtroPropTipo());				
			}
		}
		else {					
			vTabla = CenbdtTabla.search( object.getConnection(),"idtab = 'M0X' AND DES = '" + escapeSql(bData.getOtroPropTipo()) + "'",null);
			if (vTabla.isEmpty() )
			{
				strError = object.getResourceBundle().getString( "ErrorPlantillaParteOtrosTipoExist" );
				addError( lstErrors, strError, "Otros Reales Propios/Tipo Otros Ajeno", bData.getFila(), "U",  bData.getOtroPropTipo());
			}
			else
				bParteTrabajo.setTipoOtros(((CenbdtTabla)vTabla.get(0)).getCod());
		}
		
		if ( bData.getOtroPropObserv() != null ){
			if ( bData.getOtroPropObserv().length() > 50 ){
				Object[] errores = { "Otros Reales Externos/Observaciones"	};
				strError = MessageFormat.format(object.getResourceBundle().getString( ERROR_FORMATO_CAMPO ),errores);
				addError(lstErrors, strError, "Otros Reales Propios/Observaciones", bData.getFila(), "X",  bData.getOtroPropObserv());
			}	
			bParteTrabajo.setObservaciones(bData.getOtroPropObserv());
		}
		// Observations alone do not keep the group: without quantity, price and type, insertOtros
		// writes nothing.
		if ( bData.getOtroPropCant() == null && bData.getOtroPropImpUni() == null && bData.getOtroPropTipo() == null ){
			bParteTrabajo.setbExistOtros(false);
		}
		
	}		

	/**
	 * Rolls back whatever the transaction still holds and returns the connection to the pool;
	 * after a commit, the rollback has nothing to undo. Any exception here is logged as a business
	 * error and not rethrown, so an exception already propagating from the caller keeps
	 * propagating.
	 */
	private static void freeConnection(Connection conn) {
		Pool dbPool = null;
	    
	    try{
		    if (!conn.isClosed() || conn == null) {
				conn.rollback();
				dbPool = Pool.getInstance();
				dbPool.freeConnection( "dbcenman", CLASS_NAME, conn);
	        }	        
	    }	    
	    catch (Exception ex) {
	    	CenBdiLogMonitor.businessError( Exception_helper.getStackTrace(ex));
		}
	    
	}	
	/** Convierte un String a un Date */
	static public java.util.Date convertStringToDate(String date,String patron){
	  	 Timestamp dtAux = null;
		 try{	  
		 
			SimpleDateFormat formatter = new SimpleDateFormat(patron, Locale.getDefault());
			// Returns null when the text does not match the pattern; the failure is only logged.
			// The formatter is lenient by default, so an out-of-range field such as month 13 rolls
			// into the following year instead of failing.
			dtAux =  new Timestamp(formatter.parse(date ).getTime());
		 }catch(ParseException e){
			Log.getInstance().error("Erro al intentar parsear la fecha: "+ date + " con el patrón " + patron );
		 }
		 return dtAux;
	}
	
	/**
	 * Builds one output record for the caller's error list, holding the message, field label, row,
	 * template column letter and offending value, and also sends the message to the data error
	 * monitor. Callers pass empty strings for field, row, column and value when an error is not
	 * tied to a cell.
	 */
	private static void addError(List lstErrors, String stError, String campo, String fila, String columna, String valor) {
		CenBdiPlantillaCargaSalida pSalida = new CenBdiPlantillaCargaSalida();
		CenBdiLogMonitor.dataError(stError);
		pSalida.setDescripcionError(stError);
		pSalida.setCampo(campo);
		pSalida.setFila(fila);
		pSalida.setColumna(columna);
		pSalida.setValor(valor);	
		lstErrors.add(pSalida);
	}

	/** Duplica las comillas simples para usar el valor dentro de un literal SQL */
	private static String escapeSql(String valor) {
		// Doubles each single quote, so it's becomes it''s inside a quoted SQL literal; null is
		// returned unchanged.
		return valor == null ? null : valor.replace("'", "''");
	}
	
	
	//***************************** VARIABLES Y CONSTANTES *******************************
	
	private static String userID = "";
	
	/**
	 * Reset at the start of each insert pass, so every record written in one load carries the
	 * same value.
	 */
	private static Date FECHA_ACTUAL = new Date( new java.util.Date().getTime() );
	/**
	 * SUPERVISOR_DES, FEC_EJEC and the two ADMINIS constants are field labels for error records;
	 * ERROR_FORMATO_CAMPO and ERROR_DATA_ADMIN_OBLIG are resource bundle keys for error messages.
	 */
	private static final String SUPERVISOR_DES = "Supervisor";
	private static final String FEC_EJEC = "Fecha Ejecución";	
	private static final String ERROR_FORMATO_CAMPO = "ErrorPlantillaValidaTipoData";
	private static final String ADMINIS_CATEGORIA = "Administración/Categoría";
	private static final String ADMINIS_TIPO_HORA = "Administración/Tipo Hora";
	private static final String ERROR_DATA_ADMIN_OBLIG = "ErrorPlantillaParteAdminDataOblig";
}
