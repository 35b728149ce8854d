/*
 * Loads work orders from rows of template cells. Each row is checked cell by cell, read into a
 * CenmanEmInterfInsertWorkOrderHelper and checked for work type and date consistency. It is then
 * inserted or updated in the work order table, together with its element, status, stop and
 * document records. insertOt opens a pooled connection and passes it in a batch session object to
 * cargarPlantilla, which runs each row through comprobarError, obtenerDatos, comprobarErrores,
 * obtenerNumOt and insertOrdenTrabajo and collects problems as CenBdiPlantillaCargaSalida rows
 * rather than stopping. All rows share one transaction that is committed once at the end, and each
 * row's writes sit behind their own savepoint. Two static fields carry state between the steps:
 * hsColumns maps cell codes to columns for error reporting, and vListaOts gathers the orders
 * passed to the SEOS helper.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaCargaEntrada;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaCargaSalida;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiDocInsertAssociationHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvElementos;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsMain;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchWorkOrderGenerationHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtListaParadas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParadas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoTbjo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.BasicPool;
import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Holds only static members and no instance state; insertOt is the entry point that sets up the
 * connection and the shared order list before the per-row work starts.
 */
public class CenmanEmInterfInsertWorkOrder
{


	  /** VARIABLES PARA LA GESTIÓN DE ERRORES **/
	  private final static String ERRORMETHOD= "ErrorWhileExecutingMethod";
	  public final static String SAVING_ERROR= "ErrorSavingInDB";  
	  public final static String WO = "WorkOrderValidation";
	  /**
	   * Written as the update program on every order, element, status and stop record this class
	   * inserts or updates.
	   */
	  public final static String NAME_CLASS = "CenmanEmOrdenTrabajo";
	  /**
	   * Passed as the error code when Exception_helper converts query-system failures in
	   * obtenerIdSecElementosParque and obtainEmpresa into CenBusinessRuleException.
	   */
	  public static final int ERROR_BUSSINES_CODE = -100;
	  public static final String INTERFAZ_ERROR= "ErrorInputData"; 
	  public static final String CAMPO = "CAMPO";
	  public static final String CODIGO = "CODIGO";
	  public static final String VALOR = "VALOR";
	  public static final String HOJA = "";
	  public static final String FILA = "FILA";
	  public static final String COLUMNA = "COLUMNA";
	  public static final String ERROR ="";
	  
	  /**
	   * Entry point. It returns the error rows built by cargarPlantilla, which is an empty list
	   * when every row loaded. It must run before cargarPlantilla because it creates the vListaOts
	   * list that cargarPlantilla reads and insertOrdenTrabajo fills. Creating a new list here
	   * also keeps orders queued by an earlier call out of this call's SEOS send.
	   */
	  public static List insertOt ( ArrayList arrLstInData ) throws BusinessRuleException, SQLException, InvalidRequest
	   {		    
		    List arrLstRetorno = new ArrayList();
		    vListaOts = new ArrayList();

		    Log.getInstance().info("Inicio de interfaz que inserta datos en la tabla cenman_em_orden_trabajo");
		    		      		    
		  
		    // The session object supplies the resource bundle and the user data used later. It
		    // starts without a connection, so one is attached before any database work is done.
		    CenManBatchSessionObject object = CenManBatchWorkOrderGenerationHelper.obtainObjectWithoutConn();
		    
		    final String profileDB = CenManBatchRequestsHelper.getProfileDB ();
		     
		    // The connection comes from the pool under the profile read from
		    // CenManBatchRequestsHelper. cargarPlantilla rolls back and releases it in its finally
		    // block, so this method does not free it itself.
		    final Connection conn = Pool.getInstance ().getConnection (profileDB, new CenManBatchRequestsMain ().getClass ().getName ());
		      
		    object.setConnection (conn);
		    		   		    
			arrLstRetorno = cargarPlantilla( arrLstInData, object);
			
		    Log.getInstance().trace("Fin de interfaz de gestión de órdenes de gasto/inversión");
			Log.getInstance().trace("SALIDA: \n");
			
			return arrLstRetorno;
	   }
		 
		
		/**
		* Método que inserta registro a registro y devuelve los errores producidos
		* en la inserción de datos en las tablas de INTERFAZ
		* @param List -  con registros de entrada
		* @return List -  registros con errores que ha encontrado durante la ejecución
		*/
		
		 public static List cargarPlantilla(ArrayList arrLstInData, CenManBatchSessionObject object) 
		       throws BusinessRuleException, SQLException, InvalidRequest
		 {
		 
		     CenBdiPlantillaCargaEntrada plantCargaEnt= new CenBdiPlantillaCargaEntrada();
		     // intEntradaValida keeps its starting value of 0 in the shown code, so the loop
		     // visits every row and the commit below runs whenever the input has at least one row.
		     int intEntradaValida= 0;
		     List lstError= new ArrayList();
		     
		     try {
		            // A null or empty input skips both the loop and the commit; the finally block
		            // still runs and an empty error list is returned.
		            if ((arrLstInData != null) && (!arrLstInData.isEmpty())) {
		            	int intI = 0;
		              for (intI=0; intI<arrLstInData.size() && intEntradaValida ==0; intI++)
		              {
		            	int intJ = 0;
		            	// Each input element is one row, itself a list of
		            	// CenBdiPlantillaCargaEntrada cells.
		            	ArrayList arrLstPuntero = (ArrayList)arrLstInData.get(intI);	
						String strTipoError= "";
						// The error count taken before the row lets the row be judged only by its
						// own errors. If no cell of this row added one, lstError.size() is
						// unchanged and the row goes on to be loaded.
						int intErroresPrevios = lstError.size();
						for (intJ=0; intJ<arrLstPuntero.size(); intJ++)
						{      
							plantCargaEnt= (CenBdiPlantillaCargaEntrada)arrLstPuntero.get(intJ);
							
						    // Every cell of the row is checked even after one fails, so a row can
						    // report several errors. Each carries the cell's row number but no
						    // field, column or value.
						    strTipoError= comprobarError(plantCargaEnt, object);
						    if (!strTipoError.equals(""))
						    {	
						    			//Añado el error a la tabla de salida	
						    			LOG.info("1Errores:"+strTipoError);		    			
										addError(lstError, strTipoError, "", plantCargaEnt.getFila(),"","");	
						    }
						}
						
						//Si tengo una fila con datos consistentes
						  if (lstError.size() == intErroresPrevios){	
			           		  // A new helper for each row keeps values read from an earlier row
			           		  // out of this one.
			           		  CenmanEmInterfInsertWorkOrderHelper otData = new CenmanEmInterfInsertWorkOrderHelper();
			           		  // prepararDatos and preparaInsertar return new lists, so their errors
			           		  // are added to lstError, which keeps the errors of earlier rows.
			           		  ArrayList lstErrorFila = prepararDatos(arrLstPuntero, object, otData);
			           		  lstError.addAll(lstErrorFila);
			           		  // Insertion is attempted only when reading and validating the row
			           		  // produced no errors, so obtenerNumOt never runs on a row that
			           		  // failed a date or work type check.
			           		  if (lstErrorFila.isEmpty()){
			           		   	  lstErrorFila = preparaInsertar(object, otData);
			           		   	  lstError.addAll(lstErrorFila);
			           		   	LOG.info("3Errores:"+lstErrorFila.size());
			           		  }		           		  			                               
						 }
		              }
		              // One commit covers every row that loaded. A row that failed inside
		              // insertOrdenTrabajo was already rolled back to its own savepoint, so its
		              // partial writes are not committed while the other rows are.
		              if (intEntradaValida ==0)
		            	  object.getConnection().commit();		              		              
		            }	      
		      
		     	  // vListaOts now holds the orders that were inserted or whose status changed in
		     	  // this call. They go to the SEOS helper after the commit, together with the
		     	  // session user id and the same connection.
		     	  if (!vListaOts.isEmpty())
		     	  {
		     		  LOG.info("Llamando a SEOS");
		     		  CenManEmIntSeosHelper.sendSeosData(vListaOts, object.getSession().getUser().getId(), object.getConnection());
		     	  }
		      
		     }finally{
		    	 try {
					// Rollback undoes whatever is uncommitted on the connection at this point.
					// That is every row's work when an exception escaped before the commit, and
					// only later work otherwise.
					object.getConnection().rollback();
				} catch (SQLException e) {
					LOG.info("Error: "+ e.getMessage());
				}
				if(object.getConnection() != null) 
				{
					// The connection goes back to the pool whether the load finished or an
					// exception is on its way out.
					CenmanEmInterfInsertWorkOrder.freeConnection(object.getConnection());
				}
		     }
		     return lstError; 
		  }
		 
		 /**
		  * Reads the row into otData first and checks it only afterwards. comprobarErrores runs
		  * only when every date pair parsed, because its checks compare the parsed timestamps.
		  */
		 private static ArrayList prepararDatos( ArrayList arrInsertar, CenManBatchSessionObject object, CenmanEmInterfInsertWorkOrderHelper otData )
		 {
		      ArrayList errores=null;	                       
		      errores=obtenerDatos(arrInsertar, otData);
		      if (errores.isEmpty())
		      	errores=comprobarErrores(object, otData);
		      
		      return errores;
		   	
		 }
		 
		 /**  Funcion que libera conexiones de la BD.
		   * 
		  **/
		  public static void freeConnection (Connection connection)
		  {	
		    // Hands the connection back through the pool singleton under the DB_PROFILE name.
		    Pool            refPool = null;
		    
		    refPool = Pool.getInstance();
		    refPool.freeConnection (DB_PROFILE,new CenManBatchIntSapABMRptoHelper().getClass().getName(), connection);
		  }
		 
		/**
		* Método que comprueba si hay algún problema en los datos de entrada
		* @param CenBdiPlantillaCargaEntrada-  El dato con el problema
		* @param CenManBatchSessionObject -  Sesión
		* @return String -  Error que ha encontrado durante la ejecución
		* @throws CenBusinessRuleException 
		*/
		private static String comprobarError(CenBdiPlantillaCargaEntrada planCargaEnt, CenManBatchSessionObject object) throws CenBusinessRuleException
		{
			  // An empty string means the cell passed. Otherwise the text comes from the session
			  // resource bundle, sometimes followed by the cell code so the user can see which
			  // cell failed.
			  String strTipoError= "";
			  // lon and dob serve only as sample instances. getValor().getClass().isInstance(lon)
			  // is true when the value's runtime class is Long and false for a String, so a
			  // numeric cell holding text fails the check.
			  Long lon= new Long(0);
			  Double dob= new Double(0);
			  
			  // Checks go from outer to inner. A missing code gives ERROR_ID_CODIGO, a missing
			  // field name gives ERROR_ID_CAMPO, and only then is the value checked against the
			  // column type.
			  if  (((planCargaEnt.getCodigo()!= null) && (!planCargaEnt.getCodigo().equals("")))) 
			  {
				   if ((planCargaEnt.getCampo()!= null) && (!planCargaEnt.getCampo().equals("")))
				   {
					    // A column typed as date is accepted only for the listed date codes. Any
					    // other code in a date column yields the ERROR_ASIGNACION_DATE message
					    // followed by that code.
					    if (planCargaEnt.getTipoCampo().equals(CenBdiShared.getPlantillaTipoFecha()) &&
					    	!(planCargaEnt.getCodigo().equals(OT_FEC_GENERACION_TS1) || planCargaEnt.getCodigo().equals(OT_FEC_GENERACION_TS2) ||
					    		  planCargaEnt.getCodigo().equals(OT_FEC_PREV_INICIO_TS1) || planCargaEnt.getCodigo().equals(OT_FEC_PREV_INICIO_TS2) ||
					    		  planCargaEnt.getCodigo().equals(OT_FEC_PREV_FINAL_TS1) || planCargaEnt.getCodigo().equals(OT_FEC_PREV_FINAL_TS2) ||
					    		  planCargaEnt.getCodigo().equals(OT_FEC_REAL_INICIO_TS1) || planCargaEnt.getCodigo().equals(OT_FEC_REAL_INICIO_TS2) ||
					    		  planCargaEnt.getCodigo().equals(OT_FEC_REAL_FINAL_TS1) || planCargaEnt.getCodigo().equals(OT_FEC_REAL_FINAL_TS2) ||
					    		  planCargaEnt.getCodigo().equals(OT_FEC_CIERRE_OT1) || planCargaEnt.getCodigo().equals(OT_FEC_CIERRE_OT2) ||
					    		  planCargaEnt.getCodigo().equals(OT_FEC_CANCEL_TS1) || planCargaEnt.getCodigo().equals(OT_FEC_CANCEL_TS2) ||
					    		  planCargaEnt.getCodigo().equals(OT_FEC_ESPERA_TS1) || planCargaEnt.getCodigo().equals(OT_FEC_ESPERA_TS2) ||
					    		  planCargaEnt.getCodigo().equals(OT_FEC_PARADA_INI1) ||planCargaEnt.getCodigo().equals(OT_FEC_PARADA_INI2) ||
					    		 planCargaEnt.getCodigo().equals(OT_FEC_PARADA_FIN1) ||planCargaEnt.getCodigo().equals(OT_FEC_PARADA_FIN2)))
					    { 
					    	//La columna es de tipo fecha pero el campo no corresponde a una fecha
					    	String msgErrorAsign= (String)(object.getResourceBundle().getString(ERROR_ASIGNACION_DATE));
					    	strTipoError= msgErrorAsign+ planCargaEnt.getCodigo().toString();
					    }else{
							// Codes not in this list get a type check based on the declared column
							// type. Listed codes fall to the else branch, where a non-null value
							// must match the date-time layout checked by compruebaFormato.
							if (!(planCargaEnt.getCodigo().equals(OT_FEC_GENERACION_TS1) || planCargaEnt.getCodigo().equals(OT_FEC_GENERACION_TS1) ||
							    		  planCargaEnt.getCodigo().equals(OT_FEC_PREV_INICIO_TS1) || planCargaEnt.getCodigo().equals(OT_FEC_PREV_INICIO_TS2) ||
							    		  planCargaEnt.getCodigo().equals(OT_FEC_PREV_FINAL_TS1) || planCargaEnt.getCodigo().equals(OT_FEC_PREV_FINAL_TS2) ||
							    		  planCargaEnt.getCodigo().equals(OT_FEC_REAL_INICIO_TS1) || planCargaEnt.getCodigo().equals(OT_FEC_REAL_INICIO_TS2) ||
							    		  planCargaEnt.getCodigo().equals(OT_FEC_REAL_FINAL_TS1) || planCargaEnt.getCodigo().equals(OT_FEC_REAL_FINAL_TS2) ||
							    		  planCargaEnt.getCodigo().equals(OT_FEC_CIERRE_OT1) || planCargaEnt.getCodigo().equals(OT_FEC_CIERRE_OT2) ||
							    		  planCargaEnt.getCodigo().equals(OT_FEC_PARADA_INI1) ||planCargaEnt.getCodigo().equals(OT_FEC_PARADA_INI2) ||
							    		 planCargaEnt.getCodigo().equals(OT_FEC_PARADA_FIN1) ||planCargaEnt.getCodigo().equals(OT_FEC_PARADA_FIN2)))
							{
								// Integer columns require a Long value; a null value is let
								// through here and handled when the row is read.
								if (planCargaEnt.getTipoCampo().equals(CenBdiShared.getPlantillaTipoNumero()))
								{
								    if ((planCargaEnt.getValor()!=null) && (!planCargaEnt.getValor().getClass().isInstance(lon)))
								    { 
								    	//El valor no es un número
								    	String msgErrorAsign= (String)(object.getResourceBundle().getString(ERROR_ASIGNACION_LONG));
								    	strTipoError= msgErrorAsign+ planCargaEnt.getCodigo().toString();
								    }
								}else{
							    	 // Decimal columns require a Double value, and the message
							    	 // reuses the ERROR_ASIGNACION_LONG key.
							    	 if (planCargaEnt.getTipoCampo().equals(CenBdiShared.getPlantillaTipoNumeroDecimal()))
						    		 {
						    			 if ((planCargaEnt.getValor()!=null) && (!planCargaEnt.getValor().getClass().isInstance(dob)))
								    	 { 
						    				//El valor no es un número decimal
								    		String msgErrorAsign= (String)(object.getResourceBundle().getString(ERROR_ASIGNACION_LONG));
								    		strTipoError= msgErrorAsign+ planCargaEnt.getCodigo().toString();
								    	 }
						    		 }else{
						    			 // For other column types, DESCRIPCION_1 and DESCRIPCION_2
						    			 // are mandatory. A null or empty value yields
						    			 // ERROR_CAMPOS_OBLIGATORIOS without the code appended.
						    			 if((planCargaEnt.getCodigo().equals(OT_DESC_1) || planCargaEnt.getCodigo().equals(OT_DESC_2))&&
			    						(planCargaEnt.getValor()==null || planCargaEnt.getValor().equals("")))
						    			 {
							    			strTipoError= object.getResourceBundle().getString(ERROR_CAMPOS_OBLIGATORIOS);
							    		 }
							    	 } 
						    	 }
							}
						    else{	
					    		// A null date value is not checked here. obtenerDatos skips null
					    		// cells, so the pair's string stays empty and compruebaPost
					    		// returns no date for it.
					    		if (planCargaEnt.getValor()!=null)
					    		{
					    			String strFormato = "";
					    			strFormato = compruebaFormato(planCargaEnt.getValor(), object);
					    			if (!strFormato.equals(""))
					    				strTipoError = strFormato;
					    		}
					    	}
					    }
		      		}else{
				    	strTipoError= object.getResourceBundle().getString(ERROR_ID_CAMPO);
				    }
			 }else{
		    	strTipoError= object.getResourceBundle().getString(ERROR_ID_CODIGO);
		    }

		  	return strTipoError;
		}
		
		/**
		 * Checks a value against the shape of DATE_FORMAT, yyyyMMdd HH:mm:ss, one position at a
		 * time. Indexes 0-7, 9-10, 12-13 and 15-16 must be digits, index 8 a space, and indexes 11
		 * and 14 colons.
		 */
		private static String compruebaFormato(Object compruebaValor, CenManBatchSessionObject object)
		{
			String strResultado = "";
			// The cast throws ClassCastException when the cell value is not a String.
			String strValor = (String)compruebaValor;
			// An empty value is reported as ERROR_FECHA_VACIA rather than as a format error.
			if (strValor.equals(""))
			{
				strResultado = object.getResourceBundle().getString(ERROR_FECHA_VACIA);
			}else{
				int intI = 0; //Indicador del contador
				// Only the positions present are checked, and characters past index 16 match no
				// case. So an eight-digit day part on its own passes here. Every failing position
				// writes the same key, so the message is the same however many positions fail.
				for (intI=0; intI<strValor.length(); intI++)
				{
					switch(intI)
					{
						case 0:case 1:case 2:case 3:case 4:case 5:case 6:case 7: case 9:case 10: case 12:case 13: case 15: case 16:
							if (!Character.isDigit(strValor.charAt(intI)))
								strResultado = object.getResourceBundle().getString(ERROR_FORMATO_FECHA);
							break;
						case 8:
							if (!(strValor.charAt(intI)==' '))
								strResultado = object.getResourceBundle().getString(ERROR_FORMATO_FECHA);
							break;
						case 11: case 14:
							if (!(strValor.charAt(intI)==':'))
								strResultado = object.getResourceBundle().getString(ERROR_FORMATO_FECHA);
							break;
					}
				}		
			}
			return strResultado;
		}


		/**
		* Método que comprueba los errores que hay en los datos pasados como entrada
		* @param CenManBatchSessionObject -  Sesión
		* @param CenmanEmInterfInsertWorkOrderHelper -  Objeto de tipo CenmanEmInterfInsertWorkOrderHelper donde se devolverán todos los datos
		* @return ArrayList -  Donde se almacenará el error que ha encontrado durante la ejecución
		*/
		
	private static ArrayList comprobarErrores (CenManBatchSessionObject object, CenmanEmInterfInsertWorkOrderHelper otData){
		 	
		 	
		 	// Collects the row's work type and date errors; the row is inserted only when this
		 	// list comes back empty.
		 	ArrayList arrErrores = new ArrayList();
		 	String strErrorFechas = "";
		 	String strCodTipoTbjo = "";
		 	
			try{	
	
				long loIdTipoTbjo= 0;
				
				// A work type given and not zero must exist. Otherwise the default type from
				// CenManShared is used, and it must exist too. A miss in either case adds an
				// error, which also skips the date checks further down.
				if (otData.getLonIdTipoTrabajo()!=null && otData.getLonIdTipoTrabajo() != 0)
				{
					loIdTipoTbjo= otData.getLonIdTipoTrabajo();
					//Compruebo que exista el tipo de trabajo dado
					CenmanEmTipoTbjo tipoTbjo = CenmanEmTipoTbjo.read(object.getConnection(), loIdTipoTbjo);							 				
					if (tipoTbjo == null){
						// hsColumns supplies the column of the row's ID_TIPO_TBJO cell, recorded
						// by obtenerDatos.
						addError(arrErrores, "El tipo de trabajo no existe", OT_ID_TIPO_TRABAJO, otData.getFila(), hsColumns.get(OT_ID_TIPO_TRABAJO).toString() , String.valueOf(loIdTipoTbjo));				  			  												
					}else{
						otData.setLonIdTipoTrabajo(loIdTipoTbjo);
						// The type's code is kept in otData for asociarDocExt, which builds the
						// document code from it.
						strCodTipoTbjo = tipoTbjo.getCodTipoTbjo();
					}
				}else{
					//Obtengo el id del tipo de trabajo por Default
					
					loIdTipoTbjo = CenManShared.getIdTipoTrabajoDefault();
					CenmanEmTipoTbjo tipoTbjo = CenmanEmTipoTbjo.read(object.getConnection(), loIdTipoTbjo);		
					if (tipoTbjo == null){
						addError(arrErrores,"El tipo de trabajo por defecto de la constante MAN_ID_TIPO_TBJO_DEFAULT no existe", "", otData.getFila(), "", String.valueOf(loIdTipoTbjo));				  											
					}else{												  		  
						otData.setLonIdTipoTrabajo(loIdTipoTbjo);
						strCodTipoTbjo = tipoTbjo.getCodTipoTbjo();
					}
				}
				
				// For the preventive type, the code kept for document matching comes from
				// CenManShared.getTipoTbjoPrev() instead of from the type record.
				if (otData.getLonIdTipoTrabajo().longValue() == CenManShared.getOtMntoPreventivo())
				{
					strCodTipoTbjo = CenManShared.getTipoTbjoPrev();
				}
				otData.setCodTipoTbjo(strCodTipoTbjo);
				
				/**
				* COMPROBAR EL ESTADO. Si viene vacío se le asigna el valor de Cerrado.
				*/
				
				
				if (otData.getStrCodEstado() == null || otData.getStrCodEstado().equals(""))
					otData.setStrCodEstado(CenManShared.getManOtEstadoCerr());						
				
				// Missing dates are filled from the status before the checks below, so those
				// checks see the dates that will be stored. After this call the generation date is
				// never null.
				comprobarErrorEstadoFechas(otData);
	
							// Date checks run only when the work type resolved. Each failed check
							// adds its own error and the remaining checks still run.
							if (arrErrores.isEmpty()){
								// No stored date may lie after the current time; dates that are
								// still null are skipped.
								compruebaFechaActual(otData.getFecCierreOt(), arrErrores, OT_FEC_CIERRE_OT1,otData);
								compruebaFechaActual(otData.getFecGeneracionTs(), arrErrores, OT_FEC_GENERACION_TS1,otData);
								compruebaFechaActual(otData.getFecRealInicioTs(), arrErrores, OT_FEC_REAL_INICIO_TS1,otData);
								compruebaFechaActual(otData.getFecRealFinalTs(), arrErrores, OT_FEC_REAL_FINAL_TS1,otData);
								//Fecha de espera
								compruebaFechaActual(otData.getFecEsperaTs(), arrErrores, OT_FEC_ESPERA_TS1,otData);
								//Fecha de cancelación
								compruebaFechaActual(otData.getFecCancelTs(), arrErrores, OT_FEC_CANCEL_TS1,otData);
								
								
								// Each pair check passes the empty strErrorFechas as its
								// description. The field label and the two dates written into the
								// value column are what identify the rule that failed.
								if ((otData.getFecRealFinalTs()!=null) && (otData.getFecCierreOt()!=null) && (otData.getFecRealFinalTs().after(otData.getFecCierreOt())))
								{		
									addError(arrErrores, strErrorFechas, "FECHA FINAL REAL", otData.getFila(), otData.getColumna(),otData.getFecRealFinalTs().toString() + " " + otData.getFecCierreOt().toString());
								}													
								
								//Fecha espera
								
								if ((otData.getStrCodEstado().equals(CenManShared.getManOtEstadoEspera())) && (otData.getFecEsperaTs() != null))
								{		
									if (otData.getFecGeneracionTs().after(otData.getFecEsperaTs()))	{			
										addError(arrErrores, strErrorFechas, "FECHA ESPERA", otData.getFila(), otData.getColumna(),otData.getFecEsperaTs().toString() + " " + otData.getFecGeneracionTs().toString());
									}
									
									if ((otData.getFecCierreOt() != null) && (otData.getFecEsperaTs().after(otData.getFecCierreOt()))){		
										addError(arrErrores, strErrorFechas, "FECHA ESPERA", otData.getFila(), otData.getColumna(),otData.getFecEsperaTs().toString() + " " + otData.getFecCierreOt().toString());
									}
								}
								
								//Fecha cancelado
								
								if ((otData.getStrCodEstado().equals(CenManShared.getManOtEstadoCanc())) && (otData.getFecCancelTs() != null))
								{		
									if (otData.getFecGeneracionTs().after(otData.getFecCancelTs())){			
										addError(arrErrores, strErrorFechas, "FECHA CANCELACIÓN", otData.getFila(), otData.getColumna(),otData.getFecCancelTs().toString() + " " + otData.getFecGeneracionTs().toString());
									}
									
									if ((otData.getFecCierreOt() != null) && (otData.getFecCierreOt().after(otData.getFecCancelTs()))){		
										addError(arrErrores, strErrorFechas, "FECHA CANCELACIÓN", otData.getFila(), otData.getColumna(),otData.getFecCancelTs().toString() + " " + otData.getFecCierreOt().toString());
									}
								}
								
								// Close may not precede generation. Generation is always set by
								// this point, so it needs no null check.
								if (  otData.getFecCierreOt()!=null &&  otData.getFecCierreOt().before(otData.getFecGeneracionTs()))
								{		
									addError(arrErrores, strErrorFechas, "FECHAS CIERRE", otData.getFila(), otData.getColumna(),otData.getFecCierreOt().toString() + " " + otData.getFecGeneracionTs().toString());
								}
								
								// Planned, real and stop intervals must each end no earlier than
								// they start; an interval with either end missing is not compared.
								if ((otData.getFecPrevInicioTs()!=null) && (otData.getFecPrevFinalTs()!=null) && (otData.getFecPrevFinalTs().before(otData.getFecPrevInicioTs())))
								{		
									addError(arrErrores, strErrorFechas, "FECHAS PLANIFICADAS", otData.getFila(), otData.getColumna(),otData.getFecPrevInicioTs().toString() + " " + otData.getFecPrevFinalTs().toString());
								}
								if ((otData.getFecRealInicioTs()!=null) && (otData.getFecRealFinalTs()!=null) && (otData.getFecRealFinalTs().before(otData.getFecRealInicioTs())))
								{		
									addError(arrErrores, strErrorFechas, "FECHAS REALES", otData.getFila(), otData.getColumna(),otData.getFecRealInicioTs().toString() + " " + otData.getFecRealFinalTs().toString());
								}	
								//Paradas
								if( (otData.getFecParadaIni() != null)&&(otData.getFecParadaFin() != null))
								{
									if(otData.getFecParadaFin().before(otData.getFecParadaIni()))
									{
										addError(arrErrores, strErrorFechas, "FECHAS PARADAS", otData.getFila(), otData.getColumna(),otData.getFecParadaIni().toString() + " " + otData.getFecParadaFin().toString());
									}
								}
								// Stop dates must come as a pair. Exactly one of them set is an
								// error, which also means cargarDatosParadas never sees a single
								// stop date.
								if ((((otData.getFecParadaIni() == null)&&(otData.getFecParadaFin()!=null))) ||  
										(((otData.getFecParadaIni()!=null)&&(otData.getFecParadaFin() == null))))
								{
									addError(arrErrores, strErrorFechas, "FECHAS PARADAS", otData.getFila(), otData.getColumna(),String.valueOf(otData.getFecParadaIni()) + " " + String.valueOf(otData.getFecParadaFin()));
								}								
							}														
		 		}catch (Exception e){
		 			// Any exception from the reads or lookups above becomes one error with no
		 			// position. Errors gathered before it are kept.
		 			LOG.info("Error:"+ e.getMessage());
		 			addError(arrErrores, e.getMessage(), "", "", "", "");
		 		}
		 		return arrErrores;
		 }
	
	 /**
		* Método que obtiene los datos de la OT
		* @param ArraList - Con los datos de entrada
		* @param CenmanEmInterfInsertWorkOrderHelper -  Objeto donde se devuelven todos los datos
		* @return ArrayList -  Donde se almacenará finalmente el error que ha encontrado durante la ejecución
		*/ 
	 private static ArrayList obtenerDatos(ArrayList arrInsertar, CenmanEmInterfInsertWorkOrderHelper otData)
	 {
	     // Each date arrives as two cells: the code ending in 1 holds the day part and the one
	     // ending in 2 the time part. Their strings are gathered here and combined by
	     // compruebaPost after the loop.
	     CenBdiPlantillaCargaEntrada plCargaEnt= null;
	       
	     String strFecGeneracion1= "";
	     String strFecGeneracion2= "";
	     
	     String strFecPrevInicio1= "";
	     String strFecPrevInicio2= "";
	     
	     String strFecPrevFinal1= "";
	     String strFecPrevFinal2= "";
	     
	     String strFecRealInicio1= "";
	     String strFecRealInicio2= "";
	     
	     String strFecRealFinal1= "";
	     String strFecRealFinal2= "";
	     
	     String strFecCierre1= "";
	     String strFecCierre2= "";
	     
	     String strFecEspera1= "";
	     String strFecEspera2= "";
	     
	     String strFecCancel1= "";
	     String strFecCancel2= "";
	     
	     Timestamp fecPrevInicioTs = null;
		 Timestamp fecPrevFinalTs = null;
		 Timestamp fecRealInicioTs = null;
		 Timestamp fecRealFinalTs = null;
		 Timestamp fecGeneracionTs = null;
		 Timestamp fecEsperaTs = null;
		 Timestamp fecCancelTs = null;
		 Timestamp fecCierreOt = null;
		 
		 String strFecParadaIni1 ="";
		 String strFecParadaIni2 ="";
		 String strFecParadaFin1 ="";
		 String strFecParadaFin2 ="";
		 Timestamp fecParadaIni = null;
		 Timestamp fecParadaFin = null;
		 
		 ArrayList arrErrores = new ArrayList();
		 //Obtener los datos de la hoja de interfaz de OTs
	      
		 for (int intI= 0; intI<arrInsertar.size(); intI++)
		 {
				plCargaEnt= (CenBdiPlantillaCargaEntrada)arrInsertar.get(intI);
				// Cells with a null value are skipped for data, but they are still recorded in
				// hsColumns below so error messages can name their column.
				if (plCargaEnt.getValor()!= null)
				{
				 	// Each code is matched against constant strings, so a null code matches
				 	// nothing. A cell with an unknown code only updates the row position.
				 	if (OT_DESC_1.equals(plCargaEnt.getCodigo())){
				 		otData.setStrDesc1(plCargaEnt.getValor().toString()); 			
				 	}else if (OT_DESC_2.equals(plCargaEnt.getCodigo())){
				 		otData.setStrDesc2(plCargaEnt.getValor().toString()); 			
				 	}else if (OT_DESC_3.equals(plCargaEnt.getCodigo())){
				 		otData.setStrDesc3(plCargaEnt.getValor().toString());
				 	}else if (OT_ESTADO.equals(plCargaEnt.getCodigo())){
				 		otData.setStrCodEstado(plCargaEnt.getValor().toString());
				 	}else if (OT_COD_MOTIVO.equals(plCargaEnt.getCodigo())){
				 		otData.setStrCodMotivo(plCargaEnt.getValor().toString());
				 	}else if (OT_COD_PRIORIDAD.equals(plCargaEnt.getCodigo())){
				 		otData.setStrCodPrioridad(plCargaEnt.getValor().toString()); 
				 	}else if (OT_COD_SERV_EJEC.equals(plCargaEnt.getCodigo())){
				 		otData.setStrServEjec(plCargaEnt.getValor().toString());
				 	}else if (OT_ID_TIPO_TRABAJO.equals(plCargaEnt.getCodigo())){
				 		// A non-numeric value makes Long.valueOf throw NumberFormatException. No
				 		// method on this path catches it, so it ends the whole load after the
				 		// finally block in cargarPlantilla rolls back.
				 		String sAux = plCargaEnt.getValor().toString();
				 		otData.setLonIdTipoTrabajo(Long.valueOf(sAux));
				 	}else if (OT_COD_COND_OP.equals(plCargaEnt.getCodigo())){
				 		otData.setStrCondOp(plCargaEnt.getValor().toString());
				 	}else if (OT_COD_CONTRATISTA.equals(plCargaEnt.getCodigo())){
				 		otData.setStrCodContratista(plCargaEnt.getValor().toString());
				 	}else if (OT_OBSERVACIONES_1.equals(plCargaEnt.getCodigo())){
				 		otData.setStrObservaciones1(plCargaEnt.getValor().toString());
				 	}else if (OT_OBSERVACIONES_2.equals(plCargaEnt.getCodigo())){
				 		otData.setStrObservaciones2(plCargaEnt.getValor().toString());
				 	}else if (OT_OBSERVACIONES_3.equals(plCargaEnt.getCodigo())){
				 		otData.setStrObservaciones3(plCargaEnt.getValor().toString());
				 	}else if (OT_INFORME_FINAL_1.equals(plCargaEnt.getCodigo())){
				 		otData.setStrInfFinal1(plCargaEnt.getValor().toString());
				 	}else if (OT_INFORME_FINAL_2.equals(plCargaEnt.getCodigo())){
				 		otData.setStrInfFinal2(plCargaEnt.getValor().toString());
				 	}else if (OT_INFORME_FINAL_3.equals(plCargaEnt.getCodigo())){
				 		otData.setStrInfFinal3(plCargaEnt.getValor().toString());
				 	}else if (OT_FEC_GENERACION_TS1.equals(plCargaEnt.getCodigo())){
				 		strFecGeneracion1=plCargaEnt.getValor().toString();
				 	}else if (OT_FEC_GENERACION_TS2.equals(plCargaEnt.getCodigo())){
				 		strFecGeneracion2=plCargaEnt.getValor().toString();
				 	}else if (OT_FEC_PREV_INICIO_TS1.equals(plCargaEnt.getCodigo())){
				 		strFecPrevInicio1=plCargaEnt.getValor().toString();
				 	}else if (OT_FEC_PREV_INICIO_TS2.equals(plCargaEnt.getCodigo())){
				 		strFecPrevInicio2=plCargaEnt.getValor().toString();
				 	}else if (OT_FEC_PREV_FINAL_TS1.equals(plCargaEnt.getCodigo())){
				 		strFecPrevFinal1=plCargaEnt.getValor().toString();
				 	}else if (OT_FEC_PREV_FINAL_TS2.equals(plCargaEnt.getCodigo())){
				 		strFecPrevFinal2=plCargaEnt.getValor().toString();
				 	}else if (OT_FEC_REAL_INICIO_TS1.equals(plCargaEnt.getCodigo())){
				 		strFecRealInicio1=plCargaEnt.getValor().toString();
				 	}else if (OT_FEC_REAL_INICIO_TS2.equals(plCargaEnt.getCodigo())){
				 		strFecRealInicio2=plCargaEnt.getValor().toString();
				 	}else if (OT_FEC_REAL_FINAL_TS1.equals(plCargaEnt.getCodigo())){
				 		strFecRealFinal1=plCargaEnt.getValor().toString();
				 	}else if (OT_FEC_REAL_FINAL_TS2.equals(plCargaEnt.getCodigo())){
				 		strFecRealFinal2=plCargaEnt.getValor().toString();
				 	}else if (OT_FEC_CIERRE_OT1.equals(plCargaEnt.getCodigo())){
				 		strFecCierre1=plCargaEnt.getValor().toString();
				 	}else if (OT_FEC_CIERRE_OT2.equals(plCargaEnt.getCodigo())){
				 		strFecCierre2=plCargaEnt.getValor().toString();
				 	}else if (OT_FEC_ESPERA_TS1.equals(plCargaEnt.getCodigo())){
				 		// Wait and cancel values are cast, not converted with toString, so a value
				 		// that is not a String throws ClassCastException here.
				 		strFecEspera1 = (String)plCargaEnt.getValor();
				 	}else if (OT_FEC_ESPERA_TS2.equals(plCargaEnt.getCodigo())){
				 		strFecEspera2 = (String)plCargaEnt.getValor();
				 	}else if (OT_FEC_CANCEL_TS1.equals(plCargaEnt.getCodigo())){
				 		strFecCancel1 = (String)plCargaEnt.getValor();
				 	}else if (OT_FEC_CANCEL_TS2.equals(plCargaEnt.getCodigo())){
				 		strFecCancel2 = (String)plCargaEnt.getValor();
				 	}else if (OT_CODIGO_FUNCIONAL.equals(plCargaEnt.getCodigo())){
				 		otData.setStrCodFuncional(plCargaEnt.getValor().toString());
				 	}else if (OT_ITEM_FUNCIONAL.equals(plCargaEnt.getCodigo())){
				 		otData.setStrItemFuncional(plCargaEnt.getValor().toString());
				 	}else if (OT_OBSERVACIONES.equals(plCargaEnt.getCodigo())){
				 		otData.setStrObservaciones(plCargaEnt.getValor().toString());
				 	}else if (OT_ID_PLANTA.equals(plCargaEnt.getCodigo())){
				 		String sAux = plCargaEnt.getValor().toString();
				 		otData.setLonIdPlanta(Long.valueOf(sAux));
				 	}else if (OT_ID_RESPONSABLE.equals(plCargaEnt.getCodigo())){
				 		String sAux = plCargaEnt.getValor().toString();
				 		otData.setLonIdResponsable(Long.valueOf(sAux));
				 	}else if(OT_FEC_PARADA_INI1.equals(plCargaEnt.getCodigo())){
				 		strFecParadaIni1 = plCargaEnt.getValor().toString();							
				 		LOG.info("Fecha parada ini1:"+strFecParadaIni1);
				 	}else if(OT_FEC_PARADA_INI2.equals(plCargaEnt.getCodigo())){
				 		strFecParadaIni2 = plCargaEnt.getValor().toString();
				 		LOG.info("Fecha parada ini2:"+strFecParadaIni2);
				 	}else if(OT_FEC_PARADA_FIN1.equals(plCargaEnt.getCodigo())){
				 		strFecParadaFin1 = plCargaEnt.getValor().toString();
				 		LOG.info("Fecha parada fin1:"+strFecParadaFin1);
				 	}else if(OT_FEC_PARADA_FIN2.equals(plCargaEnt.getCodigo())){
				 		strFecParadaFin2 = plCargaEnt.getValor().toString();
				 		LOG.info("Fecha parada fin2:"+strFecParadaFin2);
				 	}else if(OT_DURACION_PARADA.equals(plCargaEnt.getCodigo())){
				 		//La duración de la parada
				 		LOG.info("Duracion Parada:"+ plCargaEnt.getValor().toString());
				 		// Duration is parsed from the value's text with Double.valueOf.
				 		otData.setDblDuracionParada(Double.valueOf(plCargaEnt.getValor().toString()));
				 	}
				 	// Each non-null cell overwrites the position, so otData ends up with the row
				 	// and column of the last one. The date pair errors in comprobarErrores report
				 	// that column.
				 	otData.setColumna(plCargaEnt.getColumna());
				 	otData.setFila(plCargaEnt.getFila());
				}// Fin del if que comprueba si el campo viene a NULL
				//Añado al hash las columnas, para despues buscar posibles errores
				hsColumns.put(plCargaEnt.getCodigo(),plCargaEnt.getColumna());
		    }
		 	// Each pair becomes a Timestamp or null. It is null when the day cell is empty, and
		 	// null with an added error when parsing fails.
		 	fecGeneracionTs = compruebaPost(strFecGeneracion1, strFecGeneracion2, arrErrores, OT_FEC_GENERACION_TS1); 
		 	otData.setFecGeneracionTs(fecGeneracionTs);
		 	
		 	fecPrevInicioTs = compruebaPost(strFecPrevInicio1, strFecPrevInicio2, arrErrores, OT_FEC_PREV_INICIO_TS1);
		 	otData.setFecPrevInicioTs(fecPrevInicioTs);
		 	
		    fecPrevFinalTs = compruebaPost(strFecPrevFinal1, strFecPrevFinal2, arrErrores, OT_FEC_PREV_FINAL_TS1);
		    otData.setFecPrevFinalTs(fecPrevFinalTs);
		 	 	
		    fecRealInicioTs = compruebaPost(strFecRealInicio1, strFecRealInicio2, arrErrores, OT_FEC_REAL_INICIO_TS1);
		    otData.setFecRealInicioTs(fecRealInicioTs);
		
		    fecRealFinalTs = compruebaPost(strFecRealFinal1, strFecRealFinal2, arrErrores, OT_FEC_REAL_FINAL_TS1);
		    otData.setFecRealFinalTs(fecRealFinalTs);
		    
		    Timestamp tsAux = null;
		    // tsAux is null both when no close date was given and when the close date failed to
		    // parse; either way fecCierreOt stays null.
		    tsAux = compruebaPost(strFecCierre1, strFecCierre2, arrErrores, OT_FEC_CIERRE_OT1);
		    
		    if (tsAux != null)
		    	fecCierreOt = tsAux;
		    otData.setFecCierreOt(fecCierreOt);
		    
		    fecEsperaTs = compruebaPost(strFecEspera1, strFecEspera2, arrErrores, OT_FEC_ESPERA_TS1);
		    otData.setFecEsperaTs(fecEsperaTs);
		    
		    fecCancelTs = compruebaPost(strFecCancel1, strFecCancel2, arrErrores, OT_FEC_CANCEL_TS1);
		    otData.setFecCancelTs(fecCancelTs);
		    //Paradas
		    fecParadaIni=compruebaPost(strFecParadaIni1, strFecParadaIni2, arrErrores, OT_FEC_PARADA_INI1);
		    LOG.info("Errores:"+arrErrores.size());
		    LOG.info("Fecha Parada INI:"+fecParadaIni);
		    otData.setFecParadaIni(fecParadaIni);
		    fecParadaFin=compruebaPost(strFecParadaFin1, strFecParadaFin2, arrErrores, OT_FEC_PARADA_FIN1);
		    LOG.info("Errores:"+arrErrores.size());
		    LOG.info("Fecha Parada FIN:"+fecParadaFin);
		    otData.setFecParadaFin(fecParadaFin);
		    
		    
		return arrErrores;
	 }
	 
	 /**
	  * Fills in dates that the status implies but the row left empty, so later checks and
	  * createStatus find the date each status relies on. Example: a closed order with no dates
	  * gets now as its close date. Real end and generation copy the close date, and real start
	  * copies generation, so all four end up equal.
	  */
	 private static void comprobarErrorEstadoFechas(CenmanEmInterfInsertWorkOrderHelper otData) throws CenBusinessRuleException
	 {
		 //En el caso de que no tenga Fecha de generación la genero aquí
		     if ((otData.getFecGeneracionTs()==null) && !(otData.getStrCodEstado().equals(CenManShared.getManOtEstadoCerr())))
		     {
		    	 if (otData.getFecCierreOt()== null)
		    	 {
		    		 otData.setFecGeneracionTs(new java.sql.Timestamp((new java.util.Date()).getTime()));
		    	 }else{
		    		 otData.setFecGeneracionTs(new java.sql.Timestamp((otData.getFecCierreOt().getTime())));
		    	 }
		     }
			 
		     // Planned orders without a planned start begin at the generation date.
		     if (otData.getStrCodEstado().equals(CenManShared.getManOtEstadoPlanif()) && otData.getFecPrevInicioTs() == null)
				{		
					otData.setFecPrevInicioTs(otData.getFecGeneracionTs());
				}
			 
			 if (otData.getStrCodEstado().equals(CenManShared.getManOtEstadoEspera()))
			 {
				 //Fecha de espera
				    if (otData.getFecEsperaTs() == null){
				    	otData.setFecEsperaTs(otData.getFecGeneracionTs());
				    }
				    // Only a null motive is replaced; an empty string is kept as it is. The value
				    // used is CenManShared.getCodPrioridadDefault().
				    if (otData.getStrCodMotivo() == null){
				    	otData.setStrCodMotivo(CenManShared.getCodPrioridadDefault());
				    }
			 }
			 
			if (otData.getStrCodEstado().equals(CenManShared.getManOtEstadoEjec()) && otData.getFecRealInicioTs() == null){
				otData.setFecRealInicioTs(otData.getFecGeneracionTs());
			}
					
			// A realized order with only a close date C gets generation C from the block above.
			// Real start then copies it, and real end also takes C.
			if (otData.getStrCodEstado().equals(CenManShared.getManOtEstadoReali())){
				if (otData.getFecRealInicioTs()== null){
					otData.setFecRealInicioTs(otData.getFecGeneracionTs());
				}	
				if (otData.getFecRealFinalTs() == null){
					if (otData.getFecCierreOt() == null){
			    		otData.setFecRealFinalTs(new java.sql.Timestamp((new java.util.Date()).getTime()));
			    	}else{
			    		 otData.setFecRealFinalTs(new java.sql.Timestamp((otData.getFecCierreOt().getTime())));
			    	}
				}
			}
			 
			// Order matters here: the close date is settled first because real end and generation
			// both copy it.
			if (otData.getStrCodEstado().equals(CenManShared.getManOtEstadoCerr()))
		 	{	
		  		if (otData.getFecCierreOt() == null)
		  		{
		  			if (otData.getFecRealFinalTs() == null)
		  			{
		  			 	otData.setFecCierreOt(new java.sql.Timestamp((new java.util.Date()).getTime()));
		  			}else{
		  				otData.setFecCierreOt(otData.getFecRealFinalTs());
		  			}
		  		}
		  		if (otData.getFecRealFinalTs()==null)
		  		{	otData.setFecRealFinalTs(new java.sql.Timestamp((otData.getFecCierreOt().getTime())));
		  		}	
		  		if (otData.getFecGeneracionTs() == null)
		  		{
		  			otData.setFecGeneracionTs(new java.sql.Timestamp((otData.getFecCierreOt().getTime())));
		  		}
		  		if (otData.getFecRealInicioTs()==null)
		  		{
		  			otData.setFecRealInicioTs(otData.getFecGeneracionTs()); 
		  		}
		 	}
			  
		  	// Cancelled orders without a cancel date take the generation date, which is always set
		  	// by now.
		  	if ((otData.getStrCodEstado().equals(CenManShared.getManOtEstadoCanc())) && (otData.getFecCancelTs() == null))
		  	{
		  		otData.setFecCancelTs(otData.getFecGeneracionTs());
		  	}
	 }
	 
	/**
	* Método que calcula el objeto Timestamp correspondiente a las fechas pasadas
	* @param String -  Fecha del día
	* @param String -  Fecha de la hora
	* @param ArrayList -  Donde se guardara el error que ha encontrado durante la ejecución
	* @param String -  Campo al que estoy revisando
	* @return Timestamp -  Donde se almacenará el objeto Timestamp correspondiente a la fecha dada
	*/
	 private static Timestamp compruebaPost(String strFechaDia, String strFechaHora, ArrayList arrResultado, String codigo)
	 {
		 	//Es null si hay algún error
		 	Timestamp tsDate= null;
		 	String strFechas= "";
		 	
		 	// A null or empty day string yields null without an error, whatever the time string
		 	// holds.
		 	if ((strFechaDia != null) && (!strFechaDia.equals("")))
		 	{    
		 		if ((strFechaHora != null) && (!strFechaHora.equals("")))
		 		{
		 			// Takes the first eight characters of the day string and characters 9 to 16 of
		 			// the time string, the yyyyMMdd and HH:mm:ss parts when both follow
		 			// DATE_FORMAT. A time string shorter than 17 characters throws
		 			// StringIndexOutOfBoundsException.
		 			strFechas= strFechaDia.substring(0,8)+" "+strFechaHora.substring(9,17);
		 			tsDate= convertStringToTimestamp(strFechas, DATE_FORMAT, arrResultado, codigo);
		 		}else{
		 			// Without a time cell, the whole day string is parsed against DATE_FORMAT. An
		 			// eight-digit day alone therefore fails to parse and adds an invalid date
		 			// error.
		 			tsDate= convertStringToTimestamp(strFechaDia, DATE_FORMAT, arrResultado, codigo);
		 		}
		 	}
		 	return tsDate;
	 }
	 
	 /**
	  * Adds an error when the date is after the current time. The column comes from hsColumns,
	  * which obtenerDatos fills for every code present in the row.
	  */
	 private static void compruebaFechaActual(Date date, ArrayList arrResultado, String codigo, CenmanEmInterfInsertWorkOrderHelper otData){
		    String strErrorFechas = "";

	   		if (date != null){
	 			Timestamp tsNow= new Timestamp(System.currentTimeMillis()); 
	 			if (date.after(tsNow)){
	 				strErrorFechas = "La fecha "+codigo+" no puede ser posterior a la fecha del sistema";
	 	 			addError(arrResultado, strErrorFechas,codigo , otData.getFila(), hsColumns.get(codigo).toString(), String.valueOf(date));	
	 			}				 			
	   		}  
	} 	

	 /**
	 * Método que dada una fecha y un formato devuelve el objeto Timestamp correspondiente
	 * @param String -  Fecha dada
	 * @param String -  Formato de fecha
	 * @return Timestamp -  Devuelve el objeto Timestamp correspondiente a la fecha dada
	 */
	 private static Timestamp convertStringToTimestamp(String stDate, String stPattern, ArrayList arrResultado, String stCodigo){
		    Timestamp tsReturn = null;
		    String strPatron= null;
		    
		    try{
		    	// An empty or null pattern falls back to DATE_FORMAT; the callers in this class
		    	// pass DATE_FORMAT in any case.
		    	if ((stPattern != null) && (!stPattern.equals("")))
		    	{
		    		strPatron= stPattern;    
		    	}else{
		    		strPatron= DATE_FORMAT;
		    	}
		    	
		    	// SimpleDateFormat is lenient by default, and parse(String) stops once the pattern
		    	// is matched. So an out-of-range part such as month 13 rolls over instead of
		    	// failing, and trailing text is ignored.
		    	SimpleDateFormat formatter = new SimpleDateFormat(strPatron, Locale.getDefault());
		        tsReturn = new java.sql.Timestamp(formatter.parse(stDate).getTime());
		    }catch (ParseException e){
		   		//Error pues no puede convertir la String
				String strErrorFechas = "La fecha es inválida "+stCodigo;
				// The error carries only the field code, with no row, column or value.
				addError(arrResultado, strErrorFechas,stCodigo , "", "", "");		
			}
		    
		return tsReturn;
	 }
	 
	 /**
	 * Método que obtiene el número de Ot a dar e inserta la OT
	 * @param CenManBatchSessionObject - Sesión
	 * @param CenmanEmInterfInsertWorkOrderHelper -  Con los datos obtenidos
	 * @return ArrayList - Con los errores producidos en la inserción
	 */
	 private static ArrayList preparaInsertar (CenManBatchSessionObject object, CenmanEmInterfInsertWorkOrderHelper otData ){
	 	ArrayList arrResultado = new ArrayList();    
	 	// strError is still null in the -1 case, so that error row has no description, only the -1
	 	// value.
	 	String strError = null;
	 	try {
	 			// Calculo el nuevo número de ot y comprobar que no haya error
	 			obtenerNumOt(object.getConnection(), otData);
	 			// obtenerIdPlanta relies on the element id that obtenerNumOt has just stored in
	 			// otData.
	 			obtenerIdPlanta(object.getConnection(), otData);
	 			if (otData.getLoNumOtGenerado().equals(-1L)){
	 				addError(arrResultado, strError, "", "", "", otData.getLoNumOtGenerado().toString());
	 			}else{
	 				if (otData.getLoNumOtGenerado().equals(-2L)){
	 					strError = object.getResourceBundle().getString(ERROR_NODO_CONFIG_USU);
	 					addError(arrResultado, strError, "", "", "", otData.getLoNumOtGenerado().toString());	
	 				}
	 				else{		
	 					// The empty result list is replaced by the list insertOrdenTrabajo
	 					// returns.
	 					arrResultado=insertOrdenTrabajo(otData, object.getConnection(),object.getResourceBundle());
	 				}	
	 			}
	 		}catch (Exception ex){
	 			LOG.info("Error:"+ ex.getMessage());
	 			addError(arrResultado, ex.getMessage(), "", "", "", "");	
			}
	 	
		    return arrResultado;
	 }
	 
	/**Insert CENMAN_EM_ORDEN_TRABAJO
	 * Method that inserts data in database
	 * @param otData - Data for being insert
	 * @param conn - Connection to database
	 * @param resourceBundle - Resource bundle
	 * @return Array whit error
	 */
	  private static ArrayList insertOrdenTrabajo(CenmanEmInterfInsertWorkOrderHelper otData, Connection conn, ResourceBundle resourceBundle) {
		 ArrayList arrErrorResultado = new ArrayList();
		    		    
	      StringBuffer strInforme= new StringBuffer("");	   
	      CenmanEmOrdenTrabajo pOrdenT =  new CenmanEmOrdenTrabajo();
	      String strCodEstadoAnt = new String();
	      long idPlanta = -1;
	      long contratista = 0;
	      long lonNumOt = otData.getLoNumOtGenerado();
	      long idResponsable = otData.getLonIdResponsable();
	      boolean boEnabledGama = false;
	      Savepoint spFila = null;
	      
	      try{
	    	  // The savepoint marks where this row's writes begin, so the catch block can undo
	    	  // them without touching rows already written.
	    	  spFila = conn.setSavepoint();
	    	  //Módulo GAMA
	    	  boEnabledGama = CenManMethodShared.readBooleanInstallationParameter(CenManShared.getEnableGamaAGama(), conn, resourceBundle);
	    	  
	    	  idPlanta = otData.getLonIdPlanta();
	    	  //Si es un alta
	    	  if (otData.isBoInsert()){
	    		  // A new order takes a fresh id and stores DESCRIPCION_1 as its accounting
	    		  // account. obtenerNumOt searches CUENTA_CBLE for that same value on later loads
	    		  // to find this order again.
	    		  pOrdenT.newId(conn);
	    		  pOrdenT.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
	    		  //Añadido para que guarde los datos de la cuenta contable
	    		  pOrdenT.setCuentaCble(otData.getStrDesc1());
	    	  }else{
	    		  // An update starts from the stored order, and its previous status later decides
	    		  // whether the order goes to vListaOts.
	    		  pOrdenT=CenmanEmOrdenTrabajo.read(conn, otData.getLonIdOt());
	    		  strCodEstadoAnt = pOrdenT.getCodEstado();
	    	  }
	    	  
	    	  // Inserts take the newly generated number, while updates write back the existing
	    	  // number that obtenerNumOt read.
	    	  pOrdenT.setNumOt(lonNumOt);
	    	  pOrdenT.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
	    	  pOrdenT.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
	    	  pOrdenT.setUpdateProgram(NAME_CLASS);
	    	  // DESCRIPCION_1 is always non-empty here: without it obtenerNumOt returns -1 and
	    	  // preparaInsertar never calls this method.
	    	  if (otData.getStrDesc1() == null){
	    		  pOrdenT.setNullDesTrabajo();
	    	  }else{
	    		  pOrdenT.setDesTrabajo(otData.getStrDesc1());
	    	  }
	    	  
	    	  pOrdenT.setIdSecuencialInventario(otData.getLonIdSecInventario());
	    	  pOrdenT.setIdSecuencialElementos(otData.getLonIdSecElemento());
	    	  
	    	  if (idPlanta == -1)
	    		  pOrdenT.setNullIdPlanta();
	    	  else
	    		  pOrdenT.setIdPlanta(otData.getLonIdPlanta());
	    	  
	    	  // Description parts 2 and 3 are appended with a single space. For example, parts A,
	    	  // B and an empty third part give A B.
	    	  if ((otData.getStrDesc2() != null) && (!otData.getStrDesc2().equals(""))){
	    		  if (pOrdenT.isNullDesTrabajo()){
	    			  pOrdenT.setDesTrabajo(otData.getStrDesc2());
	    		  }else{
	    			  pOrdenT.setDesTrabajo(pOrdenT.getDesTrabajo()+" "+otData.getStrDesc2());
	    		  }
	    	  }
	    	  
	    	  if ((otData.getStrDesc3() != null) && (!otData.getStrDesc3().equals(""))){
	    		  if (pOrdenT.isNullDesTrabajo()){
	    			  pOrdenT.setDesTrabajo(otData.getStrDesc3());
	    		  }else{
	    			  pOrdenT.setDesTrabajo(pOrdenT.getDesTrabajo()+" "+otData.getStrDesc3());
	    		  }
	    	  }
	    	  
	    	  pOrdenT.setCodEstado(otData.getStrCodEstado());
	    	  
	    	  if ((otData.getStrCodMotivo() != null) && (!otData.getStrCodMotivo().equals(""))){
	    		  pOrdenT.setCodMotivo(otData.getStrCodMotivo());
	    	  }else{
	    		  pOrdenT.setNullCodMotivo();
	    	  }
	    	  
	    	  // Missing or empty priority, executing service and operating condition fall back to
	    	  // defaults from CenManShared, while a missing motive is stored as null.
	    	  if ((otData.getStrCodPrioridad() != null) && (!otData.getStrCodPrioridad().equals(""))){
	    		  pOrdenT.setCodPrioridad(otData.getStrCodPrioridad());
	    	  }else{
	    		  pOrdenT.setCodPrioridad(CenManShared.getCodeParamPrioridadDefecto());
	    	  }
	    	  
	    	  if ((otData.getStrServEjec() != null) && (!otData.getStrServEjec().equals(""))){
	    		  pOrdenT.setCodServEjec(otData.getStrServEjec());
	    	  }else{
	    		  pOrdenT.setCodServEjec(CenManShared.getServEjecDefault());
	    	  } 
	    	  
	    	  pOrdenT.setIdTipoTbjo(otData.getLonIdTipoTrabajo());
	    	  
	    	  if ((otData.getStrCondOp() != null) && (!otData.getStrCondOp().equals(""))){
	    		  pOrdenT.setCodCondicOp(otData.getStrCondOp());
	    	  }else{
	    		  pOrdenT.setCodCondicOp(CenManShared.getCondOpDefault());
	    	  }  
	    	  
	    	  if ((otData.getStrCodContratista() != null) && (!otData.getStrCodContratista().equals(""))){
	    		  // A non-numeric contractor makes Long.parseLong throw NumberFormatException. The
	    		  // catch below rolls back to the savepoint and turns it into an error row.
	    		  contratista = Long.parseLong(otData.getStrCodContratista());
	    		  pOrdenT.setCodContratista(contratista);    			
	    	  }else{
	    		  pOrdenT.setNullCodContratista();
	    	  }
	    	  
	    	  // Observations 1 to 3 are joined the same way as the description parts.
	    	  if ((otData.getStrObservaciones1() != null) && (!otData.getStrObservaciones1().equals(""))){
	    		  pOrdenT.setObservaciones(otData.getStrObservaciones1());	
	    	  }else{
	    		  pOrdenT.setNullObservaciones();
	    	  }
	    	  
	    	  if ((otData.getStrObservaciones2() != null) && (!otData.getStrObservaciones2().equals(""))){
	    		  if (pOrdenT.isNullObservaciones()){
	    			  pOrdenT.setObservaciones(otData.getStrObservaciones2());
	    		  }else{
	    			  pOrdenT.setObservaciones(pOrdenT.getObservaciones()+" "+otData.getStrObservaciones2());
	    		  }
	    	  }
	    	  
	    	  if ((otData.getStrObservaciones3() != null) && (!otData.getStrObservaciones3().equals(""))){
	    		  if (pOrdenT.isNullObservaciones()){
	    			  pOrdenT.setObservaciones(otData.getStrObservaciones3());
	    		  }else{
	    			  pOrdenT.setObservaciones(pOrdenT.getObservaciones()+" "+otData.getStrObservaciones3());
	    		  }
	    	  }
	    	  	    	  
	    	  //Si los tres campos de informe vienen vacíos no lo actualizo
	    	  if (!otData.getStrInfFinal1().equals("") || !otData.getStrInfFinal2().equals("") || !otData.getStrInfFinal3().equals(""))
	    	  {
	    		  // The report joins the non-empty parts with single spaces, so parts x, empty and
	    		  // z give x z.
	    		  if (!otData.getStrInfFinal1().equals(""))
	    		  {
	    			  strInforme = new StringBuffer(otData.getStrInfFinal1());
	    		  } 
	    		  if (!otData.getStrInfFinal2().equals(""))
	    		  {
	    			  if (strInforme.length() == 0)
	    			  {
	    				  strInforme= new StringBuffer(otData.getStrInfFinal2());
	    			  }else{
	    				  strInforme.append(' ');
	    				  strInforme.append(otData.getStrInfFinal2());
	    			  }
	    		  }
	    		  if (!otData.getStrInfFinal3().equals(""))
	    		  {
	    			  if (strInforme.length() == 0)
	    			  {
	    				  strInforme= new StringBuffer(otData.getStrInfFinal3());
	    			  }else{
	    				  strInforme.append(' ');
	    				  strInforme.append(otData.getStrInfFinal3());
	    			  }
	    		  }    	 
	    		  
	    		  //El informe se limita a 600 caracteres
	    		  if (strInforme.length() > 600) 
	    		  {
	    			  // Truncation happens after joining, so a long first part can push the later
	    			  // parts out entirely.
	    			  strInforme= new StringBuffer(strInforme.toString().substring(0,600));
	    		  }	    	            			
	    	  }	                     
	    	  
	    	  if (otData.getFecPrevInicioTs()!=null){
	    		  pOrdenT.setFecPrevInicioTs(otData.getFecPrevInicioTs());
	    	  }else{
	    		  pOrdenT.setNullFecPrevInicioTs();
	    	  }
	    	  
	    	  if (otData.getFecPrevFinalTs() != null){
	    		  pOrdenT.setFecPrevFinalTs(otData.getFecPrevFinalTs());
	    	  }else{
	    		  pOrdenT.setNullFecPrevFinalTs();
	    	  }
	    	  
	    	  if (otData.getFecRealInicioTs()!=null){
	    		  pOrdenT.setFecRealInicioTs(otData.getFecRealInicioTs());
	    	  }else{
	    		  pOrdenT.setNullFecRealInicioTs();
	    	  }
	    	  
	    	  if (otData.getFecRealFinalTs() != null){
	    		  pOrdenT.setFecRealFinalTs(otData.getFecRealFinalTs());
	    	  }else{
	    		  pOrdenT.setNullFecRealFinalTs();
	    	  }
	    	  
	    	  if (otData.getFecCierreOt() == null){
	    		  pOrdenT.setNullFecCierreOt();
	    	  }else{
	    		  // The close date is stored as a java.sql.Date built from the same milliseconds
	    		  // as the timestamp.
	    		  pOrdenT.setFecCierreOt(new java.sql.Date ((otData.getFecCierreOt()).getTime()));	
	    	  }
	    	  
	    	  // Generation is set without a null branch because comprobarErrorEstadoFechas always
	    	  // fills it.
	    	  pOrdenT.setFecGeneracionTs(otData.getFecGeneracionTs());

	    	  // A responsible id of -1 leaves the order's current value for that field untouched.
	    	  if (idResponsable != -1)
	    	  {
	    		  pOrdenT.setIdResponsable(idResponsable);	 	    	
	    	  }
	    	  
	    	  // Node ids and every flag are set to 0 and false on both insert and update, so an
	    	  // update overwrites whatever the stored order held.
	    	  pOrdenT.setIdNodoGestion(0L);	    	  
	    	  pOrdenT.setIdNodoConexion(0L);
	    	  pOrdenT.setFlgAveria(false);
	    	  pOrdenT.setFlgConfBalance(false);
	    	  pOrdenT.setFlgCritico(false);
	    	  pOrdenT.setFlgDescargo(false);
	    	  pOrdenT.setFlgFisicoFunc(false);
	    	  pOrdenT.setFlgGarantia(false);
	    	  pOrdenT.setFlgInstruccSegur(false);
	    	  pOrdenT.setFlgNuevo(false);
	    	  pOrdenT.setFlgOtCorrectora(false);
	    	  pOrdenT.setFlgProgramado(false);
	    	  pOrdenT.setFlgRelevante(false);
	    	  pOrdenT.setFlgStatementSend(false);
	    	  pOrdenT.setFlgTbjoSoldadura(false);
	    	  pOrdenT.setFlgTipoImpresion(false);
	    	  //Módulo GAMA
	    	  if(boEnabledGama)
	    		  pOrdenT.setCodAtribuible(CenManShared.getAtribuibleDocExt());
	    	  
	    	  if (otData.isBoInsert())
	    	  {
	    		  pOrdenT.insert(conn);
	    		  LOG.info("Insertando OT:"+pOrdenT.getNumOt());
	    		  // For a new order the previous status is taken from the inserted record; the
	    		  // isBoInsert test below queues it in any case.
	    		  strCodEstadoAnt=  pOrdenT.getCodEstado();
	    	  }else{
	    		  pOrdenT.update(conn);
	    		  LOG.info("Actualizando OT:"+pOrdenT.getNumOt());
	    	  }
	    	  
	    	  // The child records are written after the order insert or update because they all
	    	  // use its id.
	    	  createUpdateElement(pOrdenT, strInforme.toString(), conn);
	    	  createStatus(pOrdenT, otData, conn);
	    	  cargarDatosParadas(pOrdenT, otData, conn);
	    	  
	    	  //Módulo GAMA
	    	  if(boEnabledGama)
	    		  asociarDocExt(pOrdenT, otData, conn);
	    	  	    
	    	  // Only new orders and orders whose status changed are queued for SEOS. Reloading an
	    	  // existing order with the same status queues nothing.
	    	  if (otData.isBoInsert()  || (!strCodEstadoAnt.equals(otData.getStrCodEstado())))
	    	  {
	    		  vListaOts.add(pOrdenT);
	    	  }
	    	  
	      }catch (Exception ex){
	    	  // Writes made before the exception are undone back to the savepoint, and the failure
	    	  // reaches the caller only as an error row without position.
	    	  if (spFila != null){
	    		  try {
	    			  conn.rollback(spFila);
	    		  } catch (SQLException e) {
	    			  LOG.info("Error: "+ e.getMessage());
	    		  }
	    	  }
	    	  addError(arrErrorResultado, ex.getMessage(), "", "", "", "");
	      }	

	    return arrErrorResultado;
	 }
	  
	 /**
	  * Method that adds error to the list error
	  * @param lstErros - List of errors
	  * @param stError - Error
	  * @param campo - Campo de la tabla a guardar
	  * @param fila - Fila de la tabla a guardar
	  * @param columna - Columna de la tabla a guardar
	  * @param valor - Valor de la tabla a guardar
	  */
	  private static void addError(List lstErros, String stError, String campo, String fila, String columna, String valor ) {
	      // Builds every error row in this class; empty strings mark positions that are not known.
	      CenBdiPlantillaCargaSalida pSalida= new CenBdiPlantillaCargaSalida();
	      pSalida.setDescripcionError(stError);
	      pSalida.setCampo(campo);
	      pSalida.setFila(fila);
	      pSalida.setColumna(columna);
	      pSalida.setValor(valor);
	      lstErros.add(pSalida);
	  }
	  
	 /**Insert CENMAN_EM_OT_ELEMENTOS
		 * Method that creates or updates element data related to work order
		 * @param pOrdenT - work order
	 * @param conn - Connection to database
		 */
	  private static void createUpdateElement(CenmanEmOrdenTrabajo pOrdenT, String informe, Connection conn) throws SQLException, GcgcCorruptedRegisterException 
		 {
			 CenmanEmOtElementos pElementos= new CenmanEmOtElementos();
			 long lonIdOtElementos = 0;
			 long idSecElementos = 0;
			 long idSecInventario = 0;
			 String strSearch = "";
			 List lstFound = null;		
			 boolean insert = false;
			 
			 //Rellenando datos para el insert. 
			 lonIdOtElementos = pOrdenT.getIdOt();
			 idSecElementos = pOrdenT.getIdSecuencialElementos();
			 idSecInventario = pOrdenT.getIdSecuencialInventario();
			 // Looks up an element row already linked to this order. The first match is updated,
			 // and a new row is inserted only when none exists.
			 strSearch = "ID_OT = "+lonIdOtElementos;
			 lstFound = CenmanEmOtElementos.search(conn, strSearch, "");

			 if (lstFound != null && !lstFound.isEmpty())
				 pElementos = (CenmanEmOtElementos)lstFound.get(0);
			 else
			 {
				 pElementos.newId(conn);

				 insert = true;
			 }
			 	 
			 pElementos.setIdOt(lonIdOtElementos);			 
			 pElementos.setIdSecuencialInventario(idSecInventario);
			 pElementos.setIdSecuencialElementos(idSecElementos);
			 
			 // An empty report sets the column to null, so an update clears a report stored by an
			 // earlier load.
			 if (informe != null && (!informe.equals("")))
			 {				 
				 pElementos.setInforme(informe);
			 }else{
				 pElementos.setNullInforme();
			 }			 
			 // The create date is written on update as well as on insert.
			 pElementos.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
			 pElementos.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
			 pElementos.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
			 pElementos.setUpdateProgram(NAME_CLASS);
			 
			 if (insert)
				 pElementos.insert(conn);
			 else
				 pElementos.update(conn);			
	 
	 }	 
	  
	 /**Insert CENMAN_EM_OT_ESTADOS
	   * Method that create or update work order inside database
	   * @param pOrdenT - Work order 
	   * @param conn - Connection to database
	   */
	  private static void createStatus(CenmanEmOrdenTrabajo pOrdenT, CenmanEmInterfInsertWorkOrderHelper otData, Connection conn) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
	  {
		  	CenmanEmOtEstados pEstado= new CenmanEmOtEstados();
			List lstEstados = null;	
			long lonIdOt = 0;
			java.sql.Date dtSearch = null;
			
			//Rellenando datos para el insert.
			lonIdOt = pOrdenT.getIdOt();
			
			// Each status picks the date it is recorded under. comprobarErrorEstadoFechas has
			// filled that date for every status listed here, and a status not listed leaves
			// dtSearch null.
			if (otData.getStrCodEstado().equals(CenManShared.getManOtEstadoCanc()))
				dtSearch = new java.sql.Date (otData.getFecCancelTs().getTime());
			else
				if (otData.getStrCodEstado().equals(CenManShared.getManOtEstadoCerr()))
					dtSearch = new java.sql.Date (otData.getFecCierreOt().getTime());
				else
					if (otData.getStrCodEstado().equals(CenManShared.getManOtEstadoEjec()))
						dtSearch = new java.sql.Date (otData.getFecRealInicioTs().getTime());
					else
						if (otData.getStrCodEstado().equals(CenManShared.getManOtEstadoEspera()))
							dtSearch = new java.sql.Date (otData.getFecEsperaTs().getTime());
						else
							if (otData.getStrCodEstado().equals(CenManShared.getManOtEstadoPlanif()))
								dtSearch = new java.sql.Date (otData.getFecPrevInicioTs().getTime());
							else
								if (otData.getStrCodEstado().equals(CenManShared.getManOtEstadoReali()))
									dtSearch = new java.sql.Date (otData.getFecRealFinalTs().getTime());
								else
									if (otData.getStrCodEstado().equals(CenManShared.getManOtEstadoSolic()))
										dtSearch = new java.sql.Date (otData.getFecGeneracionTs().getTime());
			
			//Busco para saber si ya existe en BBDD
			lstEstados = CenmanEmOtEstados.search(conn,
					 "ID_OT = "+ lonIdOt +" AND FEC_ESTADO_TS = TO_DATE('"+SQLLanguageHelper.simpleDateToFullString(dtSearch)+"', 'YYYY-MM-DD HH24:MI:SS')",
					 null);

			// A status row with the same order and timestamp is reused. Reloading the same status
			// at the same date therefore updates that row instead of adding another.
			if (lstEstados != null && (!lstEstados.isEmpty()))
			{
				pEstado = (CenmanEmOtEstados)lstEstados.get(0);
				
			}else{			
				pEstado.newId(conn);				
				pEstado.setCreateDateExtended(new java.sql.Date ((new java.util.Date()).getTime()));
				// The timestamp is written only on new rows, since it is the value the search
				// above matches on.
				pEstado.setFecEstadoTs(new java.sql.Timestamp (dtSearch.getTime()));
			}
			
			pEstado.setIdOt(lonIdOt);
			
			// A null status on the order is recorded as closed.
			if (pOrdenT.isNullCodEstado()){
				pEstado.setCodEstado(CenManShared.getManOtEstadoCerr());
			}else{
				pEstado.setCodEstado(pOrdenT.getCodEstado());
			}
			if (pOrdenT.isNullCodMotivo()){
				pEstado.setNullCodMotivo();
			}else{
				pEstado.setCodMotivo(pOrdenT.getCodMotivo());		
			}
			
			if (pOrdenT.isNullIdResponsable()){
				pEstado.setNullCodResponsable();
	    	}else{
	    		// The responsible id is stored as text in the status row.
	    		pEstado.setCodResponsable(Long.toString(pOrdenT.getIdResponsable()));
	    	}
			pEstado.setUpdateDateExtended(new java.sql.Date ((new java.util.Date()).getTime()));
			pEstado.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
			pEstado.setUpdateProgram(NAME_CLASS);
			
			if (lstEstados != null && (!lstEstados.isEmpty()))
			{
				pEstado.update(conn);
			}else{
				pEstado.insert(conn);	
			}
	 }
		  
	/**
	 * Method that save in database information about stop's time 
	 * @param pOrdenT
	 * @param otData
	 * @param conn
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static void cargarDatosParadas (CenmanEmOrdenTrabajo pOrdenT, CenmanEmInterfInsertWorkOrderHelper otData, Connection conn) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
	{
		CenmanEmOtParadas pParada = null;
		CenmanEmOtListaParadas pListaPar = null;
		List pListaObjPar = null;
		boolean booExiste = false;
		
		//Si he pasado algun valor para la fecha de parada
		if ((otData.getFecParadaIni()!=null) || (otData.getFecParadaFin()!=null))
		{
			//Busco las paradas de la OT para ver si ya existe
			pListaObjPar = CenmanEmOtListaParadas.search(conn,"id_ot = "+pOrdenT.getIdOt(),null);
			// Both stop dates are set when this runs, because comprobarErrores rejects a row with
			// only one. An existing stop of this order with the same start and end stops another
			// one from being created.
			if(!pListaObjPar.isEmpty()){
				for (int i=0;i<pListaObjPar.size();i++)
				{
					pListaPar=(CenmanEmOtListaParadas) pListaObjPar.get(i);
					pParada = CenmanEmOtParadas.read(conn, pListaPar.getIdParada());
					if ((pParada!=null) && (pParada.getFecParadaInicioTs().equals(otData.getFecParadaIni())&&
										   (pParada.getFecParadaFinTs().equals(otData.getFecParadaFin()))))
					{
						booExiste = true;
						break;
					}
					
				}
			}else{
				//No existe ninguna parada
				booExiste = false;
			}
			if (!booExiste)
			{
				//Creo la parada
				pParada = new CenmanEmOtParadas();
				pParada.newId(conn);
				pParada.setFecParadaInicioTs(otData.getFecParadaIni());
				pParada.setFecParadaFinTs(otData.getFecParadaFin());
				// A zero or negative duration is stored as null hours.
				if (otData.getDblDuracionParada()>0)
					pParada.setHrsParada(otData.getDblDuracionParada());
				else
					pParada.setNullHrsParada();
				
				pParada.setCreateDateExtended(new java.sql.Date ((new java.util.Date()).getTime()));
				pParada.setUpdateDateExtended(new java.sql.Date ((new java.util.Date()).getTime()));
				pParada.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
				pParada.setUpdateProgram(NAME_CLASS);
				// The stop is inserted before its list row because the list row carries the stop
				// id.
				pParada.insert(conn);
				//Creo la OTLista
				pListaPar = new CenmanEmOtListaParadas();
				pListaPar.newId(conn);
				pListaPar.setIdOt(pOrdenT.getIdOt());
				pListaPar.setIdParada(pParada.getIdParada());
				pListaPar.setIdSecuencialElementos((pOrdenT.getIdSecuencialElementos()));
				pListaPar.setCreateDateExtended(new java.sql.Date ((new java.util.Date()).getTime()));
				pListaPar.setUpdateDateExtended(new java.sql.Date ((new java.util.Date()).getTime()));
				pListaPar.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
				pListaPar.setUpdateProgram(NAME_CLASS);
				pListaPar.insert(conn);
			}			
		}
	}
		  
	 /**
	 * Method that recovery ID_SEC_ELEMENTOS of parent element node funcional
	 * @param lIdSecElementos - Id secuencial del elemento
	 * @param object - Sesión
	 */
	private static String obtenerIdSecElementosParque (long lIdSecElementos, CenManBatchSessionObject object) throws CenBusinessRuleException {

	    String strCodFuncional = "";
	    
	    try {

			// The query takes one parameter row: the park element type code and the element id.
			Object[][] obQueryValue = new Object[1][2];

			obQueryValue[0][0] = CenManShared.getCodeTipoElemParque ();
			obQueryValue[0][1] = lIdSecElementos;
			
			LOG.info("ID SEC ELEMENTO=" +lIdSecElementos);
			LOG.info("TIPO PARQUE="+ CenManShared.getCodeTipoElemParque ());
			
			List vecQS = CenManVerifications.callQuerySystem(obQueryValue,"CENBDI_BDI_NOM_TIPO_ELEMENTO_ASCENDENTE", object.getSession().getUser().getName(),
		    		object.getSession().getLanguage().getLanguageCode(),
		    		object.getSession().getCountry().getCountryCode(),
		    		object.getSession().getUser().getId(),
					object.getSession().getProfile().getId(),
					object.getResourceBundle(),
					object.getConnection());

			// The result is a Vector whose first element is a Vector of Object[] rows. Only the
			// first column of the first row is used.
			if (!vecQS.isEmpty()) {
				java.util.List vecMeasure = (java.util.Vector) ((java.util.Vector) vecQS).elementAt(0);
	
			    if (!vecMeasure.isEmpty()) {
			        java.lang.Object[] objRow = (java.lang.Object[]) (java.lang.Object[]) ((java.util.Vector) vecMeasure).elementAt (0);
			        
			        if(objRow != null && objRow[0] != null) {
			        	// obtenerNumOt compares these strings, so two elements for which the query
			        	// finds no row compare as the same park.
			        	strCodFuncional = String.valueOf(objRow[0]);
			        }
			    }
			}

	    } catch (InvalidRequest e) {
			  // Query-system, request and SQL failures become CenBusinessRuleException, with -100
			  // as the code and ERRORMETHOD as both text arguments.
			  throw Exception_helper.convertToCenBusinessRuleException(e,ERROR_BUSSINES_CODE,ERRORMETHOD,ERRORMETHOD );
		  }catch (GcqsQuerySystemException e) {
			  throw Exception_helper.convertToCenBusinessRuleException(e,ERROR_BUSSINES_CODE,ERRORMETHOD,ERRORMETHOD );
		  }catch (SQLException e){
			  throw Exception_helper.convertToCenBusinessRuleException(e,ERROR_BUSSINES_CODE,ERRORMETHOD,ERRORMETHOD );
		  }
	    return strCodFuncional;
	}
	  
	 /**
	  * Metodo a traves del cual se obtiene el identificador de elementos de una ot,
	  * buscando por código funcional, item funcional u observaciones
	  * @param conn - Conexión
	  * @param otData - Datos de la OT
	  * @param object - Sesión
	  * @return long con el id del elemento de la ot
	  * @throws SQLException 
	  */
	private static long getIdSecuencialElementosOtCarga (Connection conn, CenmanEmInterfInsertWorkOrderHelper otData, CenManBatchSessionObject object) throws CenBusinessRuleException, SQLException
	{
		long lonIdSecElem = 0 ;
		List vecOTs = null;
		
		// Search order is functional code, then item, then observations, and the first search that
		// returns rows decides. tipoTabla records whether the hit is an element row (1) or an
		// inventory row (2).
		int tipoTabla = 0;
		//Compruebo el codigo funcional
		if (!otData.getStrCodFuncional().equals(""))
		{
			// Single quotes are doubled so the value stays inside the SQL string literal.
			vecOTs = CenbdeElementos.search(conn, "cod_funcional='"+otData.getStrCodFuncional().replace("'", "''")+"'", null);
			tipoTabla = 1;
		}
		if ((vecOTs == null || vecOTs.isEmpty()) 
		&& (!otData.getStrItemFuncional().equals("")))
		{
			vecOTs = CenbdeElementos.search(conn, "item_f='"+otData.getStrItemFuncional().replace("'", "''")+"'", null);  
			tipoTabla = 1;
		}
		if ((vecOTs == null ||  vecOTs.isEmpty()) 
		&& (!otData.getStrObservaciones().equals("")))
		{
			vecOTs = CenbdeInventario.search(conn,"observaciones='"+otData.getStrObservaciones().replace("'", "''")+"'",null);
			tipoTabla = 2;
		}
		if (vecOTs == null ||  vecOTs.isEmpty())
		{
			// With no match, the connection node id from CenManShared is used as the element id.
			lonIdSecElem = CenManShared.getCodUserConnectionNode();
			//Obtengo el id secuencial del inventario
			CenbdeElementos pElementos = CenbdeElementos.read(conn,lonIdSecElem);
			if (pElementos!=null)
			{
				pElementos.getIdSecuencialInventario();
			}else{
				lonIdSecElem = CenManShared.getCodUserConnectionNode();
			}
		}else{
			if (tipoTabla== 1)
			{
				CenbdeElementos pElementos = new CenbdeElementos();
				
				pElementos = (CenbdeElementos)vecOTs.get(0);
				lonIdSecElem = pElementos.getIdSecuencialElementos();
			}else{
				if (tipoTabla ==2)
				{	
					// An inventory hit is mapped to an element through its inventory id and the
					// company from obtainEmpresa. Without such an element, the connection node id
					// is used.
					CenbdeInventario pInventario = new CenbdeInventario();
					
					pInventario = (CenbdeInventario)vecOTs.get(0);
					long lonIdSecInv = pInventario.getIdSecuencialInventario();
					//Obtengo la empresa
					long loIdEmpresa = obtainEmpresa (lonIdSecInv, object);
					//Obtengo el ID secuenecial del elemento
					vecOTs = CenbdeElementos.search(conn,"id_secuencial_inventario = "+lonIdSecInv+" AND id_secuencial_empresa = "+loIdEmpresa,null);
					if (vecOTs != null && !vecOTs.isEmpty())
					{
						lonIdSecElem = ((CenbdeElementos)vecOTs.get(0)).getIdSecuencialElementos();
					}else{
						lonIdSecElem = CenManShared.getCodUserConnectionNode();
					}
				}
			}
		}				
		
		return lonIdSecElem;
	}
	  
	  /**
	   * Method that generates OT number
	   * @param conn - Especifica la conexion actual con la BBDD
	   * @param otData - Datos de la OT, donde se devuelve el número generado
	   * @throws BusinessRuleException 
	   * @throws SQLException 
	   * @throws InvalidRequest 
	   */
	private static void obtenerNumOt(Connection conn, CenmanEmInterfInsertWorkOrderHelper otData) throws BusinessRuleException, SQLException, InvalidRequest {
		// A separate session object is built here for the query-system calls made by obtainEmpresa
		// and obtenerIdSecElementosParque.
		CenManBatchSessionObject object = CenManBatchWorkOrderGenerationHelper.obtainObjectWithoutConn();
	 	Long loNumOtGenerado = null;
	 	//Identificadores de inventario y elemento
	 	long lonIdSecInv = 0;
	 	long lonIdSecElemento = 0;
	 	
	 	  BasicPool myPool = BasicPool.getInstance();
		  long loIdEmpresa = 0;
		  long lonIdOt = 0;
		  //Id secuencial de elementos del parque
		  String strParqueOt = "";
		  String strParqueNewOt = "";
		  boolean booEnc = false;			  
		  
		  try{
			  // Without DESCRIPCION_1 no lookup happens and the number is set to -1.
			  if ((otData.getStrDesc1() != null) && (!otData.getStrDesc1().equals("")))
			  {
				  // Orders with the same CUENTA_CBLE are candidates. One is taken as the same
				  // order only when its element has the same park as this row's element, and in
				  // that case the row updates it.
				  List vNumOt = CenmanEmOrdenTrabajo.search(conn,"CUENTA_CBLE='"+otData.getStrDesc1().replace("'", "''")+"'",null);
				  //Si existe, compruebo si es de un parque existente o no
				  if (vNumOt!=null && !vNumOt.isEmpty())
				  {	 
					  //Obtengo el identificador de inventario y obtengo su parque
					  long lIdSecOt = getIdSecuencialElementosOtCarga(conn, otData, object);
					  //Ese id de elementos, debe de estar por encima del parque. Obtengo ese id de elementos procesado
					  strParqueNewOt = obtenerIdSecElementosParque(lIdSecOt, object);
					  //Recorro las OTs para ver si encuentro alguna que sea del mismo parque en el sistema
					  for (int i = 0; i < vNumOt.size(); i++)
					  {
						//Obtengo para cada OT en el sistema su id de elementos y así obtengo su parque
						  strParqueOt = obtenerIdSecElementosParque(((CenmanEmOrdenTrabajo)vNumOt.get(i)).getIdSecuencialElementos(), object);
						  LOG.info("Parque nueva ot:"+strParqueNewOt);
						  LOG.info("Parque nueva ot existente:"+strParqueOt);
						  // The first candidate with a matching park wins. Its id and number are
						  // reused and the row switches to update.
						  if (strParqueOt.equals(strParqueNewOt))
						  {
							  lonIdOt = ((CenmanEmOrdenTrabajo)vNumOt.get(i)).getIdOt();
							  loNumOtGenerado = ((CenmanEmOrdenTrabajo)vNumOt.get(i)).getNumOt();
							  otData.setLonIdOt(lonIdOt);
							  otData.setBoInsert(false);
							  booEnc = true;
							  break;
						  }
					  }
					  // No matching park among the candidates, or no candidate at all, means a new
					  // order.
					  if (!booEnc)
					  {
						  otData.setBoInsert(true);
					  }			
				  }else{
					  otData.setBoInsert(true);
				  }	  
			  
				  List vecOTs = null;
				  
				  //Obtengo el identificador de inventario para ese item funcional o codigo funcional o observaciones
				  //El orden de busqueda es Cód. Funcional, Item Funcional, Observaciones. Por eso la primera que obtenga, es con la que me quedo
				  int tipoTabla = 0;
				  //Compruebo el codigo funcional
				  if (!otData.getStrCodFuncional().equals(""))
				  {
					  vecOTs = CenbdeElementos.search(conn,"cod_funcional='"+otData.getStrCodFuncional().replace("'", "''")+"'",null);
					  tipoTabla = 1;
				  }
				  if ((vecOTs == null || vecOTs.isEmpty()) 
				  &&(!otData.getStrItemFuncional().equals("")))
				  {
					  vecOTs = CenbdeElementos.search(conn,"item_f='"+otData.getStrItemFuncional().replace("'", "''")+"'",null);
					  tipoTabla = 1;
				  }
				  //Compruebo las observaciones
				  if ((vecOTs == null || vecOTs.isEmpty()) 
				  && (!otData.getStrObservaciones().equals("")))
				  {
					   vecOTs = CenbdeInventario.search(conn,"observaciones='"+otData.getStrObservaciones().replace("'", "''")+"'",null);
					   tipoTabla = 2;
				  }			  //Si vienen vacios lo busco para la empresa 0
				  if (vecOTs != null && !vecOTs.isEmpty())
				  {
					  //Obtengo el identificador secuencial de inventario, agrupador de empresa y elementos
					  if (tipoTabla ==1)
					  {
						  
							CenbdeElementos pElementos = new CenbdeElementos();
							pElementos = (CenbdeElementos)vecOTs.get(0);
							lonIdSecInv = pElementos.getIdSecuencialInventario();
							lonIdSecElemento = pElementos.getIdSecuencialElementos();
							loIdEmpresa = obtainEmpresa(lonIdSecInv, object);
					  }else{
						  if (tipoTabla ==2)
						  {
							  CenbdeInventario pInventario = new CenbdeInventario();
							  pInventario = (CenbdeInventario)vecOTs.get(0);
							  lonIdSecInv = pInventario.getIdSecuencialInventario();
							  //Obtengo la empresa
							  loIdEmpresa = obtainEmpresa(lonIdSecInv, object);
							  //Obtengo el ID secuencial del elemento
							  vecOTs = CenbdeElementos.search(conn,"id_secuencial_inventario = "+lonIdSecInv+" AND id_secuencial_empresa = "+loIdEmpresa,null);
							  if (vecOTs != null && !vecOTs.isEmpty())
							  {
								  lonIdSecElemento = ((CenbdeElementos)vecOTs.get(0)).getIdSecuencialElementos();
							  }else{
								  lonIdSecElemento = CenManShared.getCodUserConnectionNode();
							  }
						  }
					  }
					  if (otData.isBoInsert())
					  {
						  // New numbers come from a pool sequence named OTEmpresa plus the company
						  // id, with 00 appended as text. A sequence value of 57 gives 5700.
						  long loNumUltOtPlan = myPool.getSequence("OTEmpresa"+loIdEmpresa);
						  Long loNumeroOT = Long.valueOf(loNumUltOtPlan+"00");
						  loNumOtGenerado = loNumeroOT.longValue();
					  }
				  }else{
					  // With no match, the connection node element stands in. The company 0 set
					  // here is replaced through obtainEmpresa before a number is drawn for an
					  // insert.
					  loIdEmpresa = 0;
					  lonIdSecElemento = CenManShared.getCodUserConnectionNode();
					  CenbdeElementos pElementos = CenbdeElementos.read(conn,lonIdSecElemento);
					  if (pElementos!=null)
					  {
						  lonIdSecInv = pElementos.getIdSecuencialInventario();
					  }else{
						  lonIdSecInv = CenManShared.getCodUserConnectionNode();
					  }
					  if (otData.isBoInsert())
					  {
						  loIdEmpresa = obtainEmpresa (lonIdSecInv, object);
						  long loNumUltOtPlant = myPool.getSequence("OTEmpresa"+loIdEmpresa);
						  Long loNuevoNumeroOT = Long.valueOf(loNumUltOtPlant+"00");
						  loNumOtGenerado = loNuevoNumeroOT.longValue();
					  }	  
				  }
			  }else{
				  loNumOtGenerado=-1L;
			  }
			  // In update mode the number is the existing order's number, set in the candidate
			  // loop above.
			  otData.setLoNumOtGenerado(loNumOtGenerado);
			  otData.setLonIdSecInventario(lonIdSecInv);
			  otData.setLonIdSecElemento(lonIdSecElemento);
		  }catch(Exception ex){
			  Exception_helper.getStackTrace(ex);
			  Log.getInstance().error(ex.toString());
			  // Any exception in this method sets -2, which preparaInsertar reports with
			  // ERROR_NODO_CONFIG_USU.
			  loNumOtGenerado =-2L;
			  otData.setLoNumOtGenerado(loNumOtGenerado);
		  }	 
	}
		  
	private static void obtenerIdPlanta (Connection conn, CenmanEmInterfInsertWorkOrderHelper otData) throws BusinessRuleException, SQLException, InvalidRequest {
		try{
			// Fills the plant only when it is -1 and an element id is known, reading it from that
			// element's inventory record. Failures are logged and the plant stays as it was.
			if(otData.getLonIdPlanta() == -1 && otData.getLonIdSecElemento() > 0)
			{
				CenmanInvElementos pInvElementos = null;
				
				pInvElementos = CenmanInvElementos.read(conn,otData.getLonIdSecElemento());
				
				if(pInvElementos != null && !pInvElementos.isNullIdPlanta())
				{
					otData.setLonIdPlanta(pInvElementos.getIdPlanta());
				}
			}
		}catch(Exception ex){
			  Exception_helper.getStackTrace(ex);
			  Log.getInstance().error(ex.toString());
		  }	
	}
	
	/**
	  * 	Recupera la empresa asociada a un inventario.
	  *  @param loIdSecInv - Id secuencial del inventario
	  *  @param object - Objeto con la sesión
	  * 	@return  Código de empresa
	  * 	@throws CenBusinessRuleException 
	  * 
	  */
	public static long obtainEmpresa (long loIdSecInv, CenManBatchSessionObject object) throws CenBusinessRuleException{
		// Company 1 is returned when the query finds no row or the first column is null.
		Long loIdSecEmpr = Long.valueOf(1);  
	    try{   	

			Object[][] obQueryValue = new Object[1][1];

			obQueryValue[0][0] = loIdSecInv;
			
			Log.getInstance().trace(String.valueOf(loIdSecInv));
				
			List vecQS = CenManVerifications.callQuerySystem(obQueryValue,"CENMAN_EmObtainEmpresa", object.getSession().getUser().getName(),
		    		object.getSession().getLanguage().getLanguageCode(),
		    		object.getSession().getCountry().getCountryCode(),
		    		object.getSession().getUser().getId(),
					object.getSession().getProfile().getId(),
					object.getResourceBundle(),
					object.getConnection());

			if (!vecQS.isEmpty()) {
				java.util.List vecMeasure = (java.util.Vector) ((java.util.Vector) vecQS).elementAt(0);
	
			    if (!vecMeasure.isEmpty()) {
			        java.lang.Object[] objRow = (java.lang.Object[]) (java.lang.Object[]) ((java.util.Vector) vecMeasure).elementAt (0);
			        
			        if (objRow != null && objRow[0] != null)
			        {
			        	// The first column is converted through its string form, so any numeric
			        	// type the query returns is accepted.
			        	loIdSecEmpr = Long.valueOf(String.valueOf(objRow[0])); 
			        }
			    } 			
			}
	   	}	   	
	   	catch (InvalidRequest e) {
	   		throw Exception_helper.convertToCenBusinessRuleException(e,ERROR_BUSSINES_CODE,ERRORMETHOD,ERRORMETHOD );
	   	}catch (GcqsQuerySystemException e) {
	   		throw Exception_helper.convertToCenBusinessRuleException(e,ERROR_BUSSINES_CODE,ERRORMETHOD,ERRORMETHOD );
	   	}catch (SQLException e){
	   		throw Exception_helper.convertToCenBusinessRuleException(e,ERROR_BUSSINES_CODE,ERRORMETHOD,ERRORMETHOD );
	   	}
		return loIdSecEmpr;
	 }
	/**
	 * Method that associate an external document to work order
	 * @param pOrdenT - work order
	 * @param otData - work order helper
	 * @param conn - Connection to database
	 * @throws SQLException
	 * @throws BusinessRuleException
	 * @throws GcqsQuerySystemException
	 */
	private static void asociarDocExt(CenmanEmOrdenTrabajo pOrdenT, CenmanEmInterfInsertWorkOrderHelper otData, Connection conn) throws SQLException, BusinessRuleException, GcqsQuerySystemException
	{
		/*Obtener la tecnología del parque y el código del tipo tarea de la OT
		 * obtener el código documental correspondiente
		 */
		String strTecnologia="";
		String strCodDocum="";
		
		if(otData != null)
		{		
			CenbdeInventario inventario = CenbdeInventario.read(conn,pOrdenT.getIdSecuencialInventario());
			
			if (inventario != null)
			{
				 strTecnologia= inventario.getModelo();
				
				 // The document code joins the inventory model, the GAMA attributable code and the
				 // work type code with underscores. Model M, attributable A and type T give M_A_T.
				 if(strTecnologia != null && otData.getCodTipoTbjo() != null)
					 strCodDocum=strTecnologia.concat("_").concat(CenManShared.getAtribuibleDocExt()).concat("_").concat(otData.getCodTipoTbjo());
			}
			Vector vDocum =CenbdtDocumentos.search(conn, "COD_DOCUM = '"+strCodDocum+"'","");
			
			ArrayList lDocum= new ArrayList(vDocum.size());
			if (!vDocum.isEmpty())
			{			
				for (int i = 0; i < vDocum.size(); i++)
				{
					CenbdtDocumentos pDocum = (CenbdtDocumentos)vDocum.get(i);
					
					//Compruebo que el documento no se haya asociado ya (que no exista en CenbdtDocEntidadesDocum)
					Vector vDocOt = CenbdtDocEntidadesDocum.search(conn,"ID_DOCUM = "+pDocum.getIdDocum() + " and id_entidad =" + pOrdenT.getIdOt(),"");
					
					// Documents already linked to this order are left out, so repeated loads do
					// not link the same document twice.
					if (vDocOt.isEmpty())
						lDocum.add(pDocum.getIdDocum());
				}
				// asociaDocOT is called even when every document was filtered out, and in that
				// case it links nothing.
				asociaDocOT(conn, lDocum, pOrdenT.getIdOt());
			}
		}
	}

	private static void asociaDocOT(Connection conn, ArrayList lDocum, long loIdOt) throws SQLException, BusinessRuleException, GcqsQuerySystemException
	{		 
		Vector vecBusq = null;
		CenbdtDocTipoEntidad pDocTipoEntidad = null;
		// Looks up the work order entity type by its code. Only the first match is used, and
		// without one nothing is linked.
		vecBusq = CenbdtDocTipoEntidad.search(conn,"cod_tipo_entidad='"+ CenManShared.getOtEntity()+"'","");
	 
		if (!vecBusq.isEmpty())
		{
			//Se selecciona el primer elemento, sólo debe de haber uno
			pDocTipoEntidad = (CenbdtDocTipoEntidad)vecBusq.elementAt(0);
			long loTypeEntityOt = pDocTipoEntidad.getIdTipoEntidad();
			ArrayList lEntity= new ArrayList(1);
			//Introduco el dato para definir el id de la OT
			lEntity.add(loIdOt);
			if(!lDocum.isEmpty()){
				Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS EXTERNOS INIT");
				// The BDI helper receives the entity type id, a one-element list holding the order
				// id, and the document ids; the connection passed to this method is not among its
				// arguments.
				CenBdiDocInsertAssociationHelper.insertEntityAssociation(loTypeEntityOt, lEntity, lDocum );
			    Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS EXTERNOS END");
			}
		}
	}
	  
	/************************************************************************************/
	/*****						 TRATAMIENTO DE ERRORES														*****/
	// Validation properties
	public static final Integer FILA_INPUT = null;
	public static final String ERROR_VACIO = "Registo vacío";
	public static final String ERROR_ASIGNACION = "Error en la asignación del tipo de datos";
	public static final Integer VALOR_HOJA = new Integer(1);
	
	/*TIPOS DE CAMPO*/
    public static final String OT 							= "OT";
    /**
     * Cell codes that obtenerDatos and comprobarError compare with each cell's getCodigo().
     * DESCRIPCION_1 also serves as the CUENTA_CBLE value that decides between insert and update.
     */
    public static final String OT_DESC_1					= "DESCRIPCION_1";
    public static final String OT_DESC_2 					= "DESCRIPCION_2";
    public static final String OT_DESC_3 					= "DESCRIPCION_3";
    public static final String OT_ESTADO 					= "COD_ESTADO";
    public static final String OT_COD_MOTIVO 				= "COD_MOTIVO";
    public static final String OT_COD_PRIORIDAD 			= "COD_PRIORIDAD";
    public static final String OT_COD_SERV_EJEC 			= "COD_SERV_EJEC";
    public static final String OT_ID_TIPO_TRABAJO 			= "ID_TIPO_TBJO";
    public static final String OT_COD_COND_OP 				= "COD_COND_OP";
    public static final String OT_COD_CONTRATISTA 			= "COD_CONTRATISTA";
    public static final String OT_OBSERVACIONES_1 			= "OBSERVACIONES_1";
    public static final String OT_OBSERVACIONES_2 			= "OBSERVACIONES_2";
    public static final String OT_OBSERVACIONES_3 			= "OBSERVACIONES_3";
    public static final String OT_INFORME_FINAL_1 			= "INFORME_FINAL_1"; 
    public static final String OT_INFORME_FINAL_2 			= "INFORME_FINAL_2";
    public static final String OT_INFORME_FINAL_3 			= "INFORME_FINAL_3";
    /**
     * Dates come in pairs: codes ending in 1 hold the day part and codes ending in 2 the time
     * part, combined by compruebaPost.
     */
    public static final String OT_FEC_GENERACION_TS1 		= "FEC_GENERACION_TS1";
    public static final String OT_FEC_GENERACION_TS2 		= "FEC_GENERACION_TS2";
    public static final String OT_FEC_PREV_INICIO_TS1 		= "FEC_PREV_INICIO_TS1";
    public static final String OT_FEC_PREV_INICIO_TS2 		= "FEC_PREV_INICIO_TS2";
    public static final String OT_FEC_PREV_FINAL_TS1 		= "FEC_PREV_FINAL_TS1";
    public static final String OT_FEC_PREV_FINAL_TS2 		= "FEC_PREV_FINAL_TS2";
    public static final String OT_FEC_REAL_INICIO_TS1 		= "FEC_REAL_INICIO_TS1";
    public static final String OT_FEC_REAL_INICIO_TS2 		= "FEC_REAL_INICIO_TS2";
    public static final String OT_FEC_REAL_FINAL_TS1 		= "FEC_REAL_FINAL_TS1";
    public static final String OT_FEC_REAL_FINAL_TS2 		= "FEC_REAL_FINAL_TS2";
    public static final String OT_FEC_CIERRE_OT1 			= "FEC_CIERRE_OT1";
    public static final String OT_FEC_CIERRE_OT2 			= "FEC_CIERRE_OT2";
    public static final String OT_CODIGO_FUNCIONAL 			= "COD_FUNCIONAL";
    public static final String OT_ITEM_FUNCIONAL 			= "ITEM_FUNCIONAL";
    public static final String OT_OBSERVACIONES 			= "OBSERVACIONES";
    public static final String OT_ID_PLANTA 				= "ID_PLANTA";
    public static final String OT_ID_RESPONSABLE 			= "ID_RESPONSABLE";
    //Usuario a asignar en las modificaciones
    public static final long USER_MAN= 2000;
    //Mensajes de error de la interfaz
    public static final String ERROR_FORMATO_FECHA = "ErrorFormatoFecha";
    /**
     * Resource bundle keys; the message texts come from the session's bundle through getString.
     */
    public static final String ERROR_FECHA_VACIA= "ErrorFechaVacia";
    public static final String ERROR_FECHAS_PLANIFICADAS= "ErrorFechasPlanificadas";
    public static final String ERROR_FECHAS_REALES= "ErrorFechasReales";
    public static final String ERROR_FECHAS_PARADAS= "ErrorFechasParadas";
    public static final String ERROR_CODIGO_CONTRATISTA= "ErrorCodigoContratista";
    public static final String ERROR_NOMBRE_COLUMNA= "ErrorNombreColumna";
    public static final String ERROR_CAMPOS_OBLIGATORIOS= "ErrorCamposObligatorios";
    public static final String ERROR_TIPO_CAMPO= "ErrorTipoCampo";
    public static final String ERROR_ASIGNACION_LONG= "ErrorAsignacionLong";
    public static final String ERROR_ASIGNACION_DATE= "ErrorAsignacionDate";
    public static final String ERROR_ASIGNACION_STRING = "ErrorAsignaconString";
    public static final String ERROR_ID_CAMPO= "ErrorIdCampo";
    public static final String ERROR_ID_CODIGO= "ErrorIdCodigo";
    public static final String ERROR_NODO_CONFIG_USU = "ErrorNodoConfigUsu";
    //Formato de fecha
    public static final String DATE_FORMAT= "yyyyMMdd HH:mm:ss";
    //Constante para la base de datos
    private static final String DB_PROFILE            		= "dbcenman";
    
    //Fecha para el estado espera
    public static final String OT_FEC_ESPERA_TS1 = "FEC_ESPERA_OT1";
    /**
     * Wait and cancel dates use the same day and time split as the other date pairs.
     */
    public static final String OT_FEC_ESPERA_TS2 = "FEC_ESPERA_OT2";
    
    //Fecha para el estado cancelado
    public static final String OT_FEC_CANCEL_TS1 = "FEC_CANCEL_OT1";
    public static final String OT_FEC_CANCEL_TS2 = "FEC_CANCEL_OT2";
    
    
     /**
	    * Estos mensajes se recuperan del properties local
	    */ 
    public static final String 	ERROR_FECHA_INI_REAL = "ErrorFechaIniReal"; 
    public static final String	ERROR_FECHA_FIN_REAL = "ErrorFechaFinReal"; 
    public static final String	ERROR_FECHA_ESPERA_G = "ErrorFechaEsperaG"; 
    public static final String	ERROR_FECHA_ESPERA_C = "ErrorFechaEsperaC"; 
    public static final String	ERROR_FECHA_CANCEL_G = "ErrorFechaCancelG"; 
    public static final String	ERROR_FECHA_CANCEL_C = "ErrorFechaCancelC"; 
    public static final String	ERROR_FECHA_CIERRE = "ErrorFechaCierre"; 
	 //Fecha de parada
    private static final String OT_FEC_PARADA_INI1 = "FECHA_PARADA_INI1";
    /**
     * Stop date pair and duration codes; comprobarErrores requires both stop dates together or
     * neither.
     */
    private static final String OT_FEC_PARADA_INI2 = "FECHA_PARADA_INI2";
    private static final String OT_FEC_PARADA_FIN1 = "FECHA_PARADA_FIN1";
    private static final String OT_FEC_PARADA_FIN2 = "FECHA_PARADA_FIN2";
    private static final String OT_DURACION_PARADA = "DURACION_PARADA"; 
    /************************************************************************************/
	  
	private static final Log LOG = Log.getInstance ();
	
	
	/**
	 * Maps each cell code to the column it was read from, so errors found after reading can name a
	 * column. It is static and never cleared, so it holds the last column seen for each code
	 * across rows and calls.
	 */
	private static Hashtable hsColumns = new Hashtable();
	/**
	 * Orders inserted or with a changed status during one insertOt call. insertOt creates it,
	 * insertOrdenTrabajo adds to it, and cargarPlantilla sends it to the SEOS helper after the
	 * commit.
	 */
	private static List vListaOts  = null;
	 
}
