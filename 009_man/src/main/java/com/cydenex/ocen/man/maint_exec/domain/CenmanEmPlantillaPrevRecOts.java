/*
 * Loads a template of resource forecasts for work orders (OTs) and stores it in the database.
 * managePrevRecOt receives rows of column cells, and buildBeanObject with processColumns turns
 * each row into a bean keyed by column code. checkData and validarTipoRecurso then validate every
 * row and resolve codes to database IDs, and insertData writes the rows only if no error was
 * collected. All steps share one pooled connection, held in a batch session object, and one error
 * list of CenBdiPlantillaCargaSalida entries, each naming the field, row, column letter and value.
 * An empty error list is what triggers the final commit.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaCargaEntrada;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaCargaSalida;
import com.cydenex.ocen.bdi.persistence.CenbdtContrataEmpresa;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanPedElementos;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhPropio;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanTarifaCategoria;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevision;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Objeto de negocio para la carga de la prevision de recursos de las OTs
 */
public class CenmanEmPlantillaPrevRecOts {

	/**
	 * Pattern of four-digit year, month and day, a space, then 24-hour time with seconds. It is
	 * public so callers can pass it as the patron argument of convertStringToDate.
	 */
	public static final String DATE_FORMAT = "yyyyMMdd HH:mm:ss";

	/**
	 * Column codes carried as numeric strings by each CenBdiPlantillaCargaEntrada. processColumns
	 * parses the code and switches on these values to pick the bean setter. The values run 1 to 16
	 * with no gaps, and a code outside them is ignored.
	 */
	private static final int COD_REVISION 		= 1;
	private static final int NUMERO_OT 			= 2;
	private static final int DES_CONTRATISTA 	= 3;
	private static final int COD_CONTRATO 		= 4;
	private static final int TIPO_RECURSO 		= 5;
	private static final int COD_CATEGORIA 		= 6;
	private static final int COD_TIPO_HORA 		= 7;
	private static final int NUM_PERSONAS 		= 8;
	private static final int NUM_HORAS 			= 9;
	private static final int IMP_ESTIMADO 		= 10;
	private static final int COD_ALMACEN 		= 11;
	private static final int COD_REPUESTO 		= 12;
	private static final int UNIDADES_PROP 		= 13;
	private static final int DES_MATERIAL 		= 14;
	private static final int IMPORTE_UNITARIO 	= 15;
	private static final int UNIDADES_EXT 		= 16;

	/**
	 * Resource type values from the TIPO_RECURSO column, compared case-sensitively with equals.
	 * They decide which fields are mandatory and which table receives the row: HP goes to
	 * CenmanEmOtPrRrhhPropio, HE to CenmanEmOtPrRrhhAdmin plus a CenmanEmOtPrAdmin header, MP to
	 * CenmanEmOtPrRepuestos and ME to CenmanEmOtPrMaterial. A row with any other value gets no
	 * type-specific checks and no resource insert, only the OT update.
	 */
	private static final String HORAS_PROPIAS 		= "HP";
	private static final String HORAS_EXTERNAS 		= "HE";
	private static final String MATERIALES_PROPIOS 	= "MP";
	private static final String MATERIALES_EXTERNOS= "ME";

	//Nombre de clase para entradas de log mediante 'Log.getInstance()'
	private static final String CLASS_NAME = "com.cydenex.ocen.man.maint_exec.domain.CenmanEmPlantillaPrevRecOts";
	/**
	 * Gestiona la informacion a procesar
	 * @param  lstTrama	Lista de datos traida de la webservice
	 * @return 			Lista de errores
	 * @throws Exception
	 */
	public static ArrayList managePrevRecOt(ArrayList lstTrama) throws Exception {

		// Error list returned to the caller. checkData, validarTipoRecurso and insertData append
		// to it, and it stays empty only when every row was stored.
		ArrayList arrLstRetorno = new ArrayList();
		List lstDatos = null;

		CenManBatchSessionObject object = null;
		// Pool profile used to obtain the connection for this run.
		final String profileDB = CenManBatchRequestsHelper.getProfileDB();

		try {

			//Carga de lineas
			object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
			// Every later search, insert and update in this run goes through this single
			// connection. That is why one conditional commit at the end covers all rows at once.
			object.setConnection(Pool.getInstance().getConnection(profileDB,new CenmanEmPlantillaPrevRecOts().getClass().getName()));

			//Construccion del bean de la plantilla
			lstDatos = buildBeanObject(lstTrama);

			//Procesamiento de datos
			processData(lstDatos, arrLstRetorno, object);

			//Realizar commit
			if (arrLstRetorno.isEmpty()){
				// Commit only when neither validation nor insertion added an error. insertData
				// records an SQLException as an error instead of throwing it, so a failed insert
				// also skips this commit.
				object.getConnection().commit();
			}
		} finally {
			// This block runs on every exit, including after a successful commit, where the
			// rollback has nothing left to undo. After a partial insert or an exception, it
			// discards the uncommitted changes.
			try {
				if (object.getConnection() != null && !object.getConnection().isClosed()){
					object.getConnection().rollback();
				}
			} catch (SQLException e) {
				// A rollback failure is only printed, so that the connection is still released
				// below.
				e.printStackTrace();
			}
			//Liberar conexion
			if (object.getConnection() != null){
				// freeConnection returns the connection to the pool only if it is still open.
				freeConnection(object.getConnection());
			}
		}

		// An empty list means all rows were inserted and committed. Otherwise each entry describes
		// one problem, with its row and column.
		return arrLstRetorno;
	}







	/**
	 * Construye la lista de BEANS sobre la trama enviada por la webservice
	 * @param lstTrama	Estructura con informacion de cada linea
	 * @return lstDatos	Lista de Beans con los datos
	 */
	private static List buildBeanObject(List lstTrama){

		ArrayList 							lstDatos 			= new ArrayList();
		List 	 							lstColumns 			= new ArrayList();
		CenManPlantillaPrevRecOtBeanHelper	bean 				= null;

		// lstTrama is a list of rows, and each row is a List of CenBdiPlantillaCargaEntrada cells.
		// A row with no cells still yields a bean with no values set.
		for (int i = 0; i < lstTrama.size(); i++) // recorre lineas
		{
			lstColumns = (List) lstTrama.get(i);

			//Nuevo Objeto de DATOS a insertar en base de datos
			bean = new CenManPlantillaPrevRecOtBeanHelper();

			// Cells are applied in order. If two cells of a row carry the same code, the later
			// value overwrites the earlier one.
			for (int j = 0; j < lstColumns.size(); j++) // recorre columnas
			{
				CenBdiPlantillaCargaEntrada cEntrada =  null;
				cEntrada = (CenBdiPlantillaCargaEntrada) lstColumns.get(j);

				processColumns(bean,cEntrada);
			}//Columnas
			 // The bean is added even when none of its cells matched a known code, so later checks
			 // report the missing mandatory fields.
			 lstDatos.add(bean);
		}// Lineas

		return lstDatos;
	}


	/**
	 * Procesamiento de las columnas
	 * @param   bean			Objeto con los datos de la prevision de recursos de la fila
	 * @param   cEntrada		Objeto de negocio con los datos de la columna de la fila
	 * @pre  cEntrada no debe ser NULL; bean no debe ser NULL
	 * @post bean debe ser cargado con los datos del objeto cEntrada
	 */
	private static void processColumns(CenManPlantillaPrevRecOtBeanHelper bean, CenBdiPlantillaCargaEntrada cEntrada) {

		// The cell code must be numeric. A non-numeric code throws NumberFormatException, which is
		// not caught in this class, so it leaves managePrevRecOt after its finally block has
		// released the connection.
		int 					iCod 			= Integer.parseInt(cEntrada.getCodigo());
		//Carga de datos
		bean.setFila((cEntrada.getFila()));
		bean.setColumna((cEntrada.getColumna()));
		// Each value must already have the Java type its setter casts to: String, Long or Double.
		// For example, code 9 expects a Double such as 7.5 hours. A value of another type throws
		// ClassCastException.
		switch(iCod){
		case COD_REVISION: 		bean.setCodRevision((String) 	cEntrada.getValor());
								break;
		case NUMERO_OT: 		bean.setNumeroOt((Long) 		cEntrada.getValor());
								break;
		case DES_CONTRATISTA: 	bean.setDesContratista((String) cEntrada.getValor());
								break;
		case COD_CONTRATO: 		bean.setCodContrato((String) 	cEntrada.getValor());
								break;
		case TIPO_RECURSO:		bean.setTipoRecurso((String) 	cEntrada.getValor());
								break;
		case COD_CATEGORIA: 	bean.setCodCategoria((String) 	cEntrada.getValor());
								break;
		case COD_TIPO_HORA: 	bean.setTipoHora((String) 		cEntrada.getValor());
								break;
		case NUM_PERSONAS: 		bean.setNumPersonas((Long) 		cEntrada.getValor());
								break;
		case NUM_HORAS: 	    bean.setNumHoras((Double)		cEntrada.getValor());
								break;
		case IMP_ESTIMADO: 		bean.setImpTotalEstimado((Double)		cEntrada.getValor());
								break;
		case COD_ALMACEN: 		bean.setCodAlmacen((String) 	cEntrada.getValor());
								break;
		case COD_REPUESTO: 		bean.setCodRpto((String) 	cEntrada.getValor());
								break;
		case UNIDADES_PROP:		bean.setUnidadesProp((Double) 	cEntrada.getValor());
								break;
		case DES_MATERIAL:		bean.setDesMaterial((String) 	cEntrada.getValor());
								break;
		case IMPORTE_UNITARIO:	bean.setImpUnitario((Double) 	cEntrada.getValor());
								break;
		case UNIDADES_EXT:		bean.setUnidadesExt((Double) 	cEntrada.getValor());
								break;
		// Unknown codes are skipped without any error.
		default: 				break;
		}

	}//processColumns

	/**
	 * Runs validation and insertion as two separate passes.
	 */
	private static void processData(List lstDatos, List lstErrors, CenManBatchSessionObject object) throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException{

		List lstOts = null;
		// checkData returns one CenManDataPrevRecursosOtBean per row it finished, in row order. If
		// it catches an exception, the list stops at that row and an error is recorded, which
		// blocks the insert below.
		lstOts = checkData(lstDatos, lstErrors, object);

		// A single bad row therefore prevents every row from being inserted.
		if (lstErrors.isEmpty()){
			//Se insertan los datos
			insertData(lstOts, lstErrors, object);
		}
	}

	/**
	 * Validates each row. A failed check appends an error and processing continues, so one pass
	 * reports all the problems of all the rows. The reference columns (revision, OT, contractor,
	 * contract) are resolved to IDs here, and validarTipoRecurso handles the fields that depend on
	 * the resource type.
	 */
	private static List checkData(List lstDatos, List lstErrors, CenManBatchSessionObject object){
		CenManPlantillaPrevRecOtBeanHelper 	bDataPrevRec 	= null;
		CenManDataPrevRecursosOtBean 		bPrevRec 		= null;

		Vector 			vRevision 		= null;
		Vector 			vOts 			= null;
		String 			strError		= "";
		CenmanRpRevision rpRevision 	= null;
		long 			loIdRevision 	= 0;

		CenmanEmOrdenTrabajo 	pOrdenTrabajo 	= null;

		List lstPrevRec = new ArrayList();

        // The row count is read once, before the loop.
        long loNumElem 	= lstDatos.size();

        try{
//        	comprobamos todos los campos introducidos
            for (int i = 0; i < loNumElem; i++)
            {
                bDataPrevRec = (CenManPlantillaPrevRecOtBeanHelper) lstDatos.get(i);
                //revision
                bPrevRec = new CenManDataPrevRecursosOtBean();
                // Revision looked up by code, with quotes escaped, and the first match used. Its
                // ID is then checked against both the OT and the contract.
                vRevision = CenmanRpRevision.search(object.getConnection(), "COD_REVISION = '" + escapeSql(bDataPrevRec.getCodRevision()) + "'", "");
                if (!vRevision.isEmpty()) {
                    rpRevision   = (CenmanRpRevision) vRevision.get(0);
                    loIdRevision = rpRevision.getIdRevision();
                }else {
                	strError= "La revisión introducida no es válida.";
    				CenBdiLogMonitor.dataError(strError);
    				// The fourth and fifth arguments are the row and the template column letter.
    				// The letters A to P follow the column code order, so code 1 is A and code 6
    				// (category) is F.
    				addError(lstErrors, strError, "CÓDIGO REVISION", bDataPrevRec.getFila(), "A", bDataPrevRec.getCodRevision());
                }
                //OT
                vOts = CenmanEmOrdenTrabajo.search(object.getConnection(),"NUM_OT = " + bDataPrevRec.getNumeroOt(), "");
                if (vOts.isEmpty()){
                	strError = "La Ot introducida no existe en el sistema.";
    				CenBdiLogMonitor.dataError(strError);
    				addError(lstErrors, strError, "NÚMERO OT", bDataPrevRec.getFila(), "B", String.valueOf(bDataPrevRec.getNumeroOt()));
                }
                else {
                	pOrdenTrabajo= (CenmanEmOrdenTrabajo) vOts.get(0);

                    // The OT must carry the same revision ID as the one just resolved. An OT with
                    // no revision always fails this check.
                    if (pOrdenTrabajo.isNullIdRevision() || pOrdenTrabajo.getIdRevision() != loIdRevision) {
                        strError = "La Ot no está asociada a la revisión introducida.";
        				CenBdiLogMonitor.dataError(strError);
        				addError(lstErrors, strError, "NÚMERO OT", bDataPrevRec.getFila(), "B", bDataPrevRec.getCodRevision()+"-"+bDataPrevRec.getNumeroOt());
                      }
                    // La OrdenTrabajo debe estar en un estado abierto (no puede estar en uno cerrado, ni en anulado).
    				if (pOrdenTrabajo.getCodEstado() == CenManShared.getManOtEstadoCerr() || pOrdenTrabajo.getCodEstado() == CenManShared.getManOtEstadoCanc()){
						strError = "La Ot introducida no se encuentra en un estado vivo.";
		                CenBdiLogMonitor.dataError(strError);
		                addError(lstErrors, strError, "NÚMERO OT", bDataPrevRec.getFila(), "B", String.valueOf(bDataPrevRec.getNumeroOt()));
					}

//    				Asociación al objeto.
					bPrevRec.setIdOt(pOrdenTrabajo.getIdOt());
					bPrevRec.setNumOt(pOrdenTrabajo.getNumOt());
      		  	}
                // Contratista
                if(bDataPrevRec.getDesContratista() != null){
                	 // The contractor is matched by its description, not its code. The resolved
                	 // code is kept for the contract check and for insertData, which may assign it
                	 // to the OT.
                	 Vector vContrata = CenbdtContrataEmpresa.search(object.getConnection(), "EMP_DES_CONTRATA = '" + escapeSql(bDataPrevRec.getDesContratista()) + "'", "");
                	 if(!vContrata.isEmpty()){
                		 CenbdtContrataEmpresa 	pContrata	= (CenbdtContrataEmpresa) vContrata.get(0);
                		 bPrevRec.setCodcontratista(pContrata.getCodContrata());
                	 }else{
                		strError = "El contratista introducido no existe.";
                		CenBdiLogMonitor.dataError(strError);
                		addError(lstErrors, strError, "DES CONTRATISTA", bDataPrevRec.getFila(), "C", bDataPrevRec.getDesContratista());
                	 }
                 }
                // codigo contrato
                if(bDataPrevRec.getCodContrato() != null){
                	 Vector vPedidos = CenmanPedido.search(object.getConnection(), "COD_PEDIDO = '" + escapeSql(bDataPrevRec.getCodContrato()) + "'", "");
                	 if(!vPedidos.isEmpty()){
                		 CenmanPedido cenmanPedido = (CenmanPedido) vPedidos.get(0);
                		 // The contract must belong to the contractor resolved from column C of
                		 // this same row.
                		 if(cenmanPedido.getCodContratista() == bPrevRec.getCodcontratista()){
                			 bPrevRec.setIdPedido(cenmanPedido.getIdPedido());
                		 }else{
                			 strError = "El contrato introducido no esta asociado al contratista.";
                			 CenBdiLogMonitor.dataError(strError);
                			 addError(lstErrors, strError, "CODIGO CONTRATO", bDataPrevRec.getFila(), "D", bDataPrevRec.getCodContrato());
                		 }
                		 // The revision check runs independently of the contractor check, so one
                		 // contract can add two errors. On success idPedido is set again with the
                		 // same value.
                		 if(cenmanPedido.getIdRevision() == loIdRevision){
                			 bPrevRec.setIdPedido(cenmanPedido.getIdPedido());
                		 }else{
                			 strError = "El contrato introducido no esta asociado a la revisión.";
                			 CenBdiLogMonitor.dataError(strError);
                			 addError(lstErrors, strError, "CODIGO CONTRATO", bDataPrevRec.getFila(), "D", bDataPrevRec.getCodContrato());
                		 }
                	 }else{
                		strError = "El contrato introducido no existe.";
                		CenBdiLogMonitor.dataError(strError);
                		addError(lstErrors, strError, "CODIGO CONTRATO", bDataPrevRec.getFila(), "D", bDataPrevRec.getCodContrato());
                	 }
                 }
                 // TIPO RECURSO
                if(bDataPrevRec.getTipoRecurso().equals(HORAS_EXTERNAS )
     				&& pOrdenTrabajo.isNullCodContratista() && pOrdenTrabajo.isNullIdPedido()
     				&& bDataPrevRec.getDesContratista() ==null && bDataPrevRec.getCodContrato() == null){
     				strError = "No se pueden introducir materiales externos u horas externas si la OT no tiene contratista ni contrato asociado y no viene informado en la plantilla.";
     				CenBdiLogMonitor.dataError(strError);
     				addError(lstErrors, strError, "TIPO RECURSO", bDataPrevRec.getFila(), "E", bDataPrevRec.getTipoRecurso());
     			}
                // The type is copied before the type checks so that insertData can branch on it.
                bPrevRec.setTipoRecurso(bDataPrevRec.getTipoRecurso());
                //Tipo de recurso segun tabala
                validarTipoRecurso(bPrevRec, bDataPrevRec, object, strError, lstErrors);

                // The bean is kept even when its row had errors. The list is only used if the
                // error list ends up empty.
                lstPrevRec.add(bPrevRec);
            }
        }catch(Exception ex){
        	 // An unexpected exception, such as a database failure during a search, ends the loop.
        	 // Its message becomes an error with an empty field, row and column, so the run will
        	 // not commit.
        	 CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(ex));
			 addError(lstErrors, ex.getMessage(), "", "", "", "");
        }
		return lstPrevRec;
	}

	/**
	 * Valida los campos de la fila segun el tipo de recurso (HP, HE, MP o ME)
	 * y los carga en bPrevRec; los errores se anyaden a lstErrors
	 * @param bPrevRec
	 * @param bDataPrevRec
	 * @param object
	 * @param strError
	 * @param lstErrors
	 * @throws SQLException
	 */
	private static void validarTipoRecurso(CenManDataPrevRecursosOtBean bPrevRec, CenManPlantillaPrevRecOtBeanHelper bDataPrevRec, CenManBatchSessionObject object, String strError, List lstErrors) throws SQLException {
		// Session identity data read up front. CenManVerifications.VerifyViews needs it for the HE
		// category and hour type checks.
		String strUserName 				= object.getSession().getUser().getName();
        String strLanguage 				= object.getSession().getLanguage().getLanguageCode();
        String strCountry 				= object.getSession().getCountry().getCountryCode();
        long   loUserId 				= object.getSession().getUser().getId();
	 	long   loProfileId 				= object.getSession().getProfile().getId();
	 	// HP and HE rows share the checks on category, hour type, duplicates, persons and hours.
	 	// The MP and ME branches follow after this block.
	 	if(bDataPrevRec.getTipoRecurso().equals(HORAS_PROPIAS) || bDataPrevRec.getTipoRecurso().equals(HORAS_EXTERNAS) ){
	 			// Category is mandatory for hour resources and is reported in column F.
	 			if( bDataPrevRec.getCodCategoria() == null){
	 				strError= "El campo CÓDIGO CATEGORIA es obligatorio se ha introducido en tipo de recurso HP o HE";
					CenBdiLogMonitor.dataError(strError);
					addError(lstErrors, strError, "CÓDIGO CATEGORIA", bDataPrevRec.getFila(), "F", bDataPrevRec.getCodCategoria());
		        }else{
		        	String query ="COD_CATEGORIA='" + escapeSql(bDataPrevRec.getCodCategoria()) + "'";
		        	if(bDataPrevRec.getTipoRecurso().equals(HORAS_PROPIAS)){
		        		// HP categories must exist in the CenmanTarifaCategoria rate table. A
		        		// count of zero means the category is unknown.
		        		long loEncontrado = CenmanTarifaCategoria.countByCriteria(object.getConnection(), query);
		        		if (loEncontrado == 0) {
		        					strError = "El CÓDIGO CATEGORIA introducido no existe. ";
		        					CenBdiLogMonitor.dataError(strError);
		        					addError(lstErrors, strError, "CÓDIGO CATEGORIA", bDataPrevRec.getFila(), "F", bDataPrevRec.getCodCategoria());
		        		} else {
		        					bPrevRec.setCategoria(bDataPrevRec.getCodCategoria());
		        		}

		        	}else{
		        			//Comprobamos que existe la categoria
		        			try {
								// HE categories are checked through a named verification query
								// instead. A CenBusinessRuleException means the category was not
								// found; the other exceptions are only printed and add no error.
								CenManVerifications.VerifyViews(bDataPrevRec.getCodCategoria(),
								                                                   "CENMAN_EM_BDI_Verify_cod_categoria_externa_Query",
								                                                   strUserName, strLanguage, strCountry,
								                                                   loUserId, loProfileId,
								                                                   object.getResourceBundle(),
								                                                   object.getConnection());
							} catch (CenBusinessRuleException e) {
								strError = "El CÓDIGO CATEGORIA introducido no existe. ";
			        			CenBdiLogMonitor.dataError(strError);
								addError(lstErrors, strError, "CÓDIGO CATEGORIA", bDataPrevRec.getFila(), "F", bDataPrevRec.getCodCategoria());
							} catch (InvalidRequest e) {
								e.printStackTrace();
							} catch (InvalidResult e) {
								e.printStackTrace();
							} catch (MissingMandatoryFieldException e) {
								e.printStackTrace();
							} catch (InvalidValueFormatException e) {
								e.printStackTrace();
							} catch (GcqsQuerySystemException e) {
								e.printStackTrace();
							} catch (DeviceException e) {
								e.printStackTrace();
							}
		        			 // The category is stored for HE even when verification failed,
		        			 // because the recorded error still blocks insertion.
		        			 bPrevRec.setCategoria(bDataPrevRec.getCodCategoria());
		        	}
		        }

		        //Tipo de hora
		       if(bDataPrevRec.getTipoHora() == null){
		        	 strError = "El campo CODIGO TIPO DE HORA es obligatorio se ha introducido en tipo de recurso HP o HE";
	        		  CenBdiLogMonitor.dataError(strError);
	        		  addError(lstErrors, strError, "CODIGO TIPO DE HORA", bDataPrevRec.getFila(), "G", bDataPrevRec.getTipoHora());
		         }else{
		        	double 			impHorasPropias 		= 0;
		        	// The filter combines category and hour type. When the category is null,
		        	// escapeSql returns null and Java string concatenation writes the text null
		        	// into the filter.
		        	String query = "COD_CATEGORIA='" + escapeSql(bDataPrevRec.getCodCategoria()) + "' AND " + "TIPO_HORA='" + escapeSql(bDataPrevRec.getTipoHora()) + "'";
		        	if(bDataPrevRec.getTipoRecurso().equals(HORAS_PROPIAS)){
		        			// HP needs a rate defined for this exact category and hour type. Its
		        			// hourly amount is copied into the bean for insertData.
		        			Vector vTarifaCategoria = CenmanTarifaCategoria.search(object.getConnection(), query, "");
		        			if( vTarifaCategoria.isEmpty()){
		        				strError = "No está definido el importe para la categoria y tipo de hora introducidos. ";
				        		  CenBdiLogMonitor.dataError(strError);
				        		  addError(lstErrors, strError, "CODIGO TIPO DE HORA", bDataPrevRec.getFila(), "G", bDataPrevRec.getCodCategoria()+ "-" +bDataPrevRec.getTipoHora());
		        			}else{
		        				// When several rates match, the loop keeps the last one. For
		        				// example, rates of 20.0 and then 25.0 store 25.0.
		        				for(int i = 0; i < vTarifaCategoria.size(); i++){
		        					impHorasPropias = ((CenmanTarifaCategoria) vTarifaCategoria.get(i)).getImpHora();
		        				}
		        				bPrevRec.setImpHorasPropias(impHorasPropias);
		        				bPrevRec.setTipoHora(bDataPrevRec.getTipoHora());
		        			}
		        	}else{
		        		try {
							// HE hour types are verified through a named view query rather than
							// the rate table.
							CenManVerifications.VerifyViews(bDataPrevRec.getTipoHora(),
							                                              "CENMAN_EM_BDI_Verify_AcMtoRrhh_tipo_hora_Query",
							                                              strUserName,
							                                              strLanguage,
							                                              strCountry,
							                                              loUserId,
							                                              loProfileId,
							                                              object.getResourceBundle(),
							                                              object.getConnection());
						} catch (CenBusinessRuleException e) {
							strError = "El TIPO DE HORAS introducido no existe.";
							CenBdiLogMonitor.dataError(strError);
							addError(lstErrors, strError, "TIPO HORA", bDataPrevRec.getFila(), "G", bDataPrevRec.getTipoHora());
						} catch (InvalidRequest e) {
							e.printStackTrace();
						} catch (InvalidResult e) {
							e.printStackTrace();
						} catch (MissingMandatoryFieldException e) {
							e.printStackTrace();
						} catch (InvalidValueFormatException e) {
							e.printStackTrace();
						} catch (GcqsQuerySystemException e) {
							e.printStackTrace();
						} catch (DeviceException e) {
							e.printStackTrace();
						}
						    // The hour type is stored even when verification failed. Any recorded
						    // error still blocks insertion.
						    bPrevRec.setTipoHora(bDataPrevRec.getTipoHora());
		        	}//Tipo recursos
		        }//tipo hora
		       // Comprobaciones finales
		       String strWhere = "ID_OT = " + bPrevRec.getIdOt() + " AND COD_CATEGORIA = '"
               	   + escapeSql(bDataPrevRec.getCodCategoria()) + "'" + " AND TIPO_HORA = '"
                   + escapeSql(bDataPrevRec.getTipoHora()) + "'";
		       //Propio
		       if(bDataPrevRec.getTipoRecurso().equals(HORAS_PROPIAS)){
		    	   // HP duplicates are searched only among the own-hours forecast rows already in
		    	   // the database.
		    	   Vector vRrhhPropio = CenmanEmOtPrRrhhPropio.search(object.getConnection(), strWhere, "");
		    	   if(!vRrhhPropio.isEmpty() ){
		    		   strError = "La Categoría y Tipo de Hora introducidos ya están asociados la OT.";
		               CenBdiLogMonitor.dataError(strError);
		               addError(lstErrors, strError, "CATEGORIA - TIPO HORA", bDataPrevRec.getFila(), "F", bDataPrevRec.getCodCategoria()+ "-" +bDataPrevRec.getTipoHora());
		    	   }
		       }
		       //Externo
		       if(bDataPrevRec.getTipoRecurso().equals(HORAS_EXTERNAS)){
		    	    // HE rows also need a total estimated amount, which is copied without a sign
		    	    // check and later written to the CenmanEmOtPrAdmin header.
		    	    if(bDataPrevRec.getImpTotalEstimado() == null){
	                    strError = "El campo IMPORTE TOTAL ESIMADO es obligatorio se ha introducido en tipo de recurso HE";
	                    CenBdiLogMonitor.dataError(strError);
	                    addError(lstErrors, strError, "IMPORTE TOTAL ESTIMADO", bDataPrevRec.getFila(), "J", String.valueOf(bDataPrevRec.getImpTotalEstimado()));
	                 }else{
	                	 bPrevRec.setImpTotalEstimado(bDataPrevRec.getImpTotalEstimado());
	                 }
	               	// HE duplicates are searched in the external-hours table, using the same key.
	               	Vector vRrhhAdmin = CenmanEmOtPrRrhhAdmin.search(object.getConnection(), strWhere, "");
 		    		if(!vRrhhAdmin.isEmpty() ){
 			    		strError = "La Categoría y Tipo de Hora introducidos ya están asociados la OT.";
	                   	CenBdiLogMonitor.dataError(strError);
	                   	addError(lstErrors, strError, "CATEGORIA - TIPO HORA", bDataPrevRec.getFila(), "F", bDataPrevRec.getCodCategoria()+ "-" +bDataPrevRec.getTipoHora());
 		    		}
		       }
		       //Comun Internno o Externo
		       if(bDataPrevRec.getNumPersonas() == null){
	                  strError = "El campo NÚMERO PERSONAS es obligatorio se ha introducido en tipo de recurso HP o HE";
	                  CenBdiLogMonitor.dataError(strError);
	                  addError(lstErrors, strError, "NÚMERO PERSONAS", bDataPrevRec.getFila(), "H", String.valueOf(bDataPrevRec.getNumPersonas()));
	              }else{
	                if(bDataPrevRec.getNumPersonas() < 0){
	            	 strError = "El campo NÚMERO PERSONAS debe ser mayor que 0 ";
	                 CenBdiLogMonitor.dataError(strError);
		       	     addError(lstErrors, strError, "NÚMERO PERSONAS", bDataPrevRec.getFila(),"H", String.valueOf(bDataPrevRec.getNumPersonas()));
		          }
	                bPrevRec.setNumPersonas(bDataPrevRec.getNumPersonas());
	              }

		       // Hours follow the same rule as persons: null or negative adds an error, zero is
		       // accepted.
		       if(bDataPrevRec.getNumHoras() == null){
	                strError  = "El campo NÚMERO HORAS es obligatorio se ha introducido en tipo de recurso HP o HE";
	                CenBdiLogMonitor.dataError(strError);
	                addError(lstErrors, strError, "NÚMERO HORAS", bDataPrevRec.getFila(), "I", String.valueOf(bDataPrevRec.getNumHoras()));
	          }else{
	                if(bDataPrevRec.getNumHoras() < 0){
	                   strError = "El campo NÚMERO HORAS debe ser mayor que 0";
	                   CenBdiLogMonitor.dataError(strError);
	                   addError(lstErrors, strError, "NÚMERO HORAS", bDataPrevRec.getFila(), "I", String.valueOf(bDataPrevRec.getNumHoras()));

	        		}
	                bPrevRec.setNumHoras(bDataPrevRec.getNumHoras());
	            }
      } //Fin de HE o HP
	         // Solo para tipo de recurso MP
           if (bDataPrevRec.getTipoRecurso().equals(MATERIALES_PROPIOS)) {
                if (bDataPrevRec.getCodAlmacen() == null) {
                	strError = "El campo CODIGO ALMACEN es obligatorio se ha introducido en tipo de recurso MP";
                    CenBdiLogMonitor.dataError(strError);
                    addError(lstErrors, strError, "CODIGO ALMACEN", bDataPrevRec.getFila(), "K", bDataPrevRec.getCodAlmacen());
                }
                else {
                    // Comprobamos que el codigo de almacen sea valido
                    String query = "CODIGO = '" + escapeSql(bDataPrevRec.getCodAlmacen()) + "'";
                    // The warehouse must match a CenmanAlmacen row by CODIGO. A count of zero is
                    // reported in column K.
                    if (CenmanAlmacen.countByCriteria(object.getConnection(), query) == 0) {
                        strError = "El codigo de almacen indicado no existe o no está activo";
                        CenBdiLogMonitor.dataError(strError);
                        addError(lstErrors, strError, "CODIGO ALMACEN", bDataPrevRec.getFila(), "K", bDataPrevRec.getCodAlmacen());
                    }else{
                    	bPrevRec.setAlmacen(bDataPrevRec.getCodAlmacen());
                    }
                   }
                //Comprobamos que se ha introducido el numero de repuesto
               // Comprobamos que es un repuesto valido
                if (bDataPrevRec.getCodRpto() == null) {
                	strError = "El campo CODIGO REPUESTO es obligatorio se ha introducido en tipo de recurso MP";
                    CenBdiLogMonitor.dataError(strError);
                    addError(lstErrors, strError, "NÚMERO REPUESTO", bDataPrevRec.getFila(), "L", bDataPrevRec.getCodRpto());
                }
                else {
                    // The spare part is looked up by code, and the first match's ID is stored at
                    // once.
                    Vector vRpto = CenmanRepuesto.search(object.getConnection(), "COD_RPTO = '"+ escapeSql(bDataPrevRec.getCodRpto())+"'", "");
                    if (vRpto.isEmpty()) {
                        strError = "El CODIGO REPUESTO introducido no es valido";
                        CenBdiLogMonitor.dataError(strError);
                        addError(lstErrors, strError, "NÚMERO REPUESTO", bDataPrevRec.getFila(), "L", bDataPrevRec.getCodRpto());
                    }
                    else {
                        CenmanRepuesto cenmanrpto = (CenmanRepuesto) vRpto.get(0);
                        bPrevRec.setRepuesto(cenmanrpto.getIdRpto());
                       // Comprobamos que el codigo repuesto no este repetido ya
                       Vector vPrRepuestos = CenmanEmOtPrRepuestos.search(object.getConnection(),
                                                                 "id_ot =" + bPrevRec.getIdOt() + " and id_rpto = " + cenmanrpto.getIdRpto(),
                                                                 "");
                       if (!vPrRepuestos.isEmpty()) {
                    	   strError = "El CODIGO REPUESTO ya está asociado a la orden de trabajo.";
                           CenBdiLogMonitor.dataError(strError);
                           addError(lstErrors, strError, "NÚMERO REPUESTO", bDataPrevRec.getFila(), "L", bDataPrevRec.getCodRpto());
                       } else {
                           //comprobamos que hay repuesto en el almacen indicado
                    	   Vector vRptoAlm = CenmanRptoAlmacen.search(object.getConnection(), "ID_RPTO = " + cenmanrpto.getIdRpto() + " AND COD_ALMACEN = '" + escapeSql(bDataPrevRec.getCodAlmacen())+"'", "");

                           if (vRptoAlm.isEmpty()) {
                        	   strError = "El repuesto introducido no se encuentra en el almacen introducido.";
                               CenBdiLogMonitor.dataError(strError);
                               addError(lstErrors, strError, " ", bDataPrevRec.getFila(), "K - L ", bDataPrevRec.getCodRpto() + " - " + bDataPrevRec.getCodAlmacen());
                           } else {
                        	   // The same spare part ID as above is stored again.
                        	   bPrevRec.setRepuesto(cenmanrpto.getIdRpto());
                           }
                       }
                   }
               }
                // Comprobamos que llegue las unidades
                if (bDataPrevRec.getUnidadesProp() == null) {
                	strError = "El campo UNIDADES es obligatorio se ha introducido en tipo de recurso MP";
                    CenBdiLogMonitor.dataError(strError);
                    addError(lstErrors, strError, "UNIDADES", bDataPrevRec.getFila(), "M", String.valueOf(bDataPrevRec.getUnidadesProp()));
                } else {
                    if (bDataPrevRec.getUnidadesProp() < 0) {
                        strError = "El campo UNIDADES debe ser mayor que 0  ";
                        CenBdiLogMonitor.dataError(strError);
                        addError(lstErrors, strError, "UNIDADES", bDataPrevRec.getFila(), "M", String.valueOf(bDataPrevRec.getUnidadesProp()));
                    }
                    bPrevRec.setUnidadesProp(bDataPrevRec.getUnidadesProp());
                }
            }
            // Solo materiales externos
            if (bDataPrevRec.getTipoRecurso().equals(MATERIALES_EXTERNOS)) {
            	// Se deben informar las columnas descripcion material, importe unitario y unidades
               if (bDataPrevRec.getDesMaterial() == null) {
                    strError  = "El campo DESCRIPCIÓN MATERIAL es obligatorio se ha introducido en tipo de recurso ME";
                   CenBdiLogMonitor.dataError(strError);
                   addError(lstErrors, strError, "DESCRIPCIÓN MATERIAL", bDataPrevRec.getFila(), "N",String.valueOf(bDataPrevRec.getDesMaterial()));
                }else{
                //Materiales externos
            	bPrevRec.setDesMaterial(bDataPrevRec.getDesMaterial());
            	   }
               if (bDataPrevRec.getImpUnitario() == null) {
            	   strError = "El campo IMPORTE UNITARIO es obligatorio se ha introducido en tipo de recurso ME";
                   CenBdiLogMonitor.dataError(strError);
                   addError(lstErrors, strError, "IMPORTE UNITARIO", bDataPrevRec.getFila(), "O", String.valueOf(bDataPrevRec.getImpUnitario()));
                } else {
                	if (bDataPrevRec.getImpUnitario() < 0) {
                		strError = "El campo IMPORTE UNITARIO debe ser mayor o igual que 0 ";
                       	CenBdiLogMonitor.dataError(strError);
                       	addError(lstErrors, strError, "IMPORTE UNITARIO", bDataPrevRec.getFila(),"O", String.valueOf(bDataPrevRec.getImpUnitario()));
                    }
                    bPrevRec.setImporteUnitario(bDataPrevRec.getImpUnitario());
                }
                if (bDataPrevRec.getUnidadesExt() == null) {
                	strError = "El campo UNIDADES EXTERNAS es obligatorio se ha introducido en tipo de recurso ME";
                    CenBdiLogMonitor.dataError(strError);
                    addError(lstErrors, strError, "UNIDATES EXTERNAS", bDataPrevRec.getFila(), "P", String.valueOf(bDataPrevRec.getUnidadesExt()));
               }else{
                	if (bDataPrevRec.getUnidadesExt() < 0) {
                    	strError = "El campo UNIDADES EXTERNAS debe ser mayor o igual que 0 ";
                        CenBdiLogMonitor.dataError(strError);
                        addError(lstErrors, strError, "UNIDATES EXTERNAS", bDataPrevRec.getFila(),"P", String.valueOf(bDataPrevRec.getUnidadesExt()));
                    }
                   bPrevRec.setUnidadesExt(bDataPrevRec.getUnidadesExt());
                   }
               }

		 }

	/**
	 * Inserta la informacion en BBDD siempre y cuando no existan errores en las lineas
	 * @param lstPrevRecOt - Lista de previsiones de recursos de las OTs
	 * @param lstErrors- Lista de errores
	 * @param object - Objeto de entorno de datos del usuario
	 * @throws BusinessRuleException
	 * @throws GcgcCorruptedRegisterException
	 * @throws GcqsQuerySystemException
	 */

	private static void insertData(List lstPrevRecOt, List lstErrors, CenManBatchSessionObject object)
								 throws GcgcCorruptedRegisterException,
								 BusinessRuleException, GcqsQuerySystemException {
			// Each bean produces one OT update plus at most one resource insert, chosen by its
			// type. HE rows also create or update the per-OT header.
			CenManDataPrevRecursosOtBean 	bPrevRecOt 			= null;
			CenmanEmOtPrRrhhPropio 				rrhhPropio 			= null;
			CenmanEmOtPrRrhhAdmin 				rrhhAdmin 			= null;
			CenmanEmOtPrAdmin 		otPrAdmin 			= null;
			CenmanEmOtPrRepuestos 	otPrRepuesto 		= null;
		    CenmanEmOtPrMaterial  	otPrMaterial 		= null;
		    CenmanEmOrdenTrabajo 	pOT 				= null;
		    CenmanPedElementos		pedElements			= null;

			try{
				for (int i = 0; i < lstPrevRecOt.size(); i++) {
					 bPrevRecOt = (CenManDataPrevRecursosOtBean) lstPrevRecOt.get(i);
					 //Modificamos la Otrabajo a partir del codigo de contrata y pedido
		            pOT = CenmanEmOrdenTrabajo.read(object.getConnection(), bPrevRecOt.getIdOt());

		            // Current and new contractor and contract values are traced for diagnosis.
		            Log.getInstance().trace("CONTRATISTA: "+pOT.getCodContratista());
		            Log.getInstance().trace("CONTRATISTA NUEVO: "+bPrevRecOt.getCodcontratista());
		            Log.getInstance().trace("PEDIDO: "+pOT.getIdPedido());
		            Log.getInstance().trace("PEDIDO NUEVO: "+bPrevRecOt.getIdPedido());

		            // The contractor is only filled when the OT has none (null or 0) and this row
		            // resolved a non-zero one. For example, an OT with 0 and a template value of
		            // 45 becomes 45, while an OT already holding 12 keeps 12.
		            if ((pOT.isNullCodContratista() || pOT.getCodContratista() == 0) && bPrevRecOt.getCodcontratista() != 0) {
		            	pOT.setCodContratista(bPrevRecOt.getCodcontratista());
		            }
		            // The contract follows the same rule. When it is filled, a CenmanPedElementos
		            // link row is inserted too, and later rows for the same OT see the contract
		            // and skip this.
		            if ((pOT.isNullIdPedido() || pOT.getIdPedido() == 0) && bPrevRecOt.getIdPedido() != 0) {
                        pOT.setIdPedido(bPrevRecOt.getIdPedido());
                        //insertamos la asociacion ot-contrato en CENMAN_PED_ELEMENTOS
                        pedElements = new CenmanPedElementos();
                        pedElements.newId(object.getConnection());
                        pedElements.setIdOt(pOT.getIdOt());
                        pedElements.setIdPedido(bPrevRecOt.getIdPedido());
                        pedElements.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
                        pedElements.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
                        pedElements.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
                        pedElements.setUpdateProgram(CLASS_NAME);
                        pedElements.insert(object.getConnection());
		            }
		            // The OT is updated for every row, even when neither value changed.
		            pOT.update(object.getConnection());

					//Horas propias
					if(bPrevRecOt.getTipoRecurso().equals(HORAS_PROPIAS)){
						rrhhPropio = new CenmanEmOtPrRrhhPropio();
						rrhhPropio.newId(object.getConnection());
						rrhhPropio.setIdOt(bPrevRecOt.getIdOt());
						rrhhPropio.setCodCategoria(bPrevRecOt.getCategoria());
						rrhhPropio.setTipoHora(bPrevRecOt.getTipoHora());
						rrhhPropio.setNumHoras(bPrevRecOt.getNumHoras());
						//Adaptamos el valor double a long ( Quitamos decimales )
						rrhhPropio.setNumPersonas((long)(Math.floor(bPrevRecOt.getNumPersonas())));
						rrhhPropio.setImpHora(bPrevRecOt.getImpHorasPropias());
						rrhhPropio.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
						rrhhPropio.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
						rrhhPropio.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
						rrhhPropio.setUpdateProgram(CLASS_NAME);
						rrhhPropio.insert(object.getConnection());
					}
					 //Horas externas
		             if (bPrevRecOt.getTipoRecurso().equals(HORAS_EXTERNAS)){
		            	 rrhhAdmin = new CenmanEmOtPrRrhhAdmin();
		            	 rrhhAdmin.newId(object.getConnection());
		            	 rrhhAdmin.setIdOt(bPrevRecOt.getIdOt());
		            	 rrhhAdmin.setCodCategoria(bPrevRecOt.getCategoria());
		            	 rrhhAdmin.setTipoHora(bPrevRecOt.getTipoHora());
		            	 rrhhAdmin.setNumHoras(bPrevRecOt.getNumHoras());
		            	 //Adaptamos el valor double a long ( Quitamos decimales )
		            	 rrhhAdmin.setNumPersonas((long)(Math.floor(bPrevRecOt.getNumPersonas())));
		            	 rrhhAdmin.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		            	 rrhhAdmin.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		            	 rrhhAdmin.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
		            	 rrhhAdmin.setUpdateProgram(CLASS_NAME);
		            	 rrhhAdmin.insert(object.getConnection());

		            	 //guardamos en la cabecera
		            	 otPrAdmin = new CenmanEmOtPrAdmin();
		            	 // The header keeps one CenmanEmOtPrAdmin row per OT. It is created for
		            	 // the first HE row of an OT and updated for later ones.
		            	 boolean boInsert = true;
		            	 Vector vPrAdmin = CenmanEmOtPrAdmin.search(object.getConnection(), "id_ot = " + pOT.getIdOt(), "");
		            	 // Solo se valida una fila para la ot
		            		if (vPrAdmin.isEmpty()){
		            			otPrAdmin = new CenmanEmOtPrAdmin();
		            			otPrAdmin.newId(object.getConnection());
		            			boInsert = true;
		            		}else{
		            			otPrAdmin =(CenmanEmOtPrAdmin)vPrAdmin.get(0);
		            			boInsert = false;
		            		}
		            		// The header takes this row's figures as they are. With several HE
		            		// rows for one OT, the last row's values remain; for example 10 hours
		            		// and then 6 hours leaves 6.
		            		otPrAdmin.setIdOt(bPrevRecOt.getIdOt());
		        			otPrAdmin.setImpTotal(bPrevRecOt.getImpTotalEstimado());
		        			otPrAdmin.setNumHorasTotal(bPrevRecOt.getNumHoras());
		        			otPrAdmin.setNumPersonasTotal(bPrevRecOt.getNumPersonas());
		        			otPrAdmin.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		        			otPrAdmin.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
		        			otPrAdmin.setUpdateProgram(CLASS_NAME);
		        			if (boInsert){
		        				// The create date is set only on insert, so updates keep the
		        				// original date.
		        				otPrAdmin.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		        				otPrAdmin.insert(object.getConnection());
		        			}else{
		        				otPrAdmin.update(object.getConnection());
		        			}
		             }//fin recursos externos HE
		            //Recuros propio de materiales
		            if (bPrevRecOt.getTipoRecurso().equals(MATERIALES_PROPIOS)){
		            	otPrRepuesto = new CenmanEmOtPrRepuestos();
		            	otPrRepuesto.newId(object.getConnection());
		            	otPrRepuesto.setIdOt(bPrevRecOt.getIdOt());
		            	otPrRepuesto.setIdRpto(bPrevRecOt.getRepuesto());
		            	otPrRepuesto.setCodAlmacen(bPrevRecOt.getAlmacen());
		            	otPrRepuesto.setCanPrevista(bPrevRecOt.getUnidadesProp());
		            	otPrRepuesto.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		            	otPrRepuesto.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		            	otPrRepuesto.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
		            	otPrRepuesto.setUpdateProgram(CLASS_NAME);;
		            	otPrRepuesto.insert(object.getConnection());
		            }
		           	//Recuros materiales externos
		            if (bPrevRecOt.getTipoRecurso().equals(MATERIALES_EXTERNOS)){
		            	otPrMaterial = new CenmanEmOtPrMaterial();
		            	otPrMaterial.newId(object.getConnection());
		            	otPrMaterial.setIdOt(bPrevRecOt.getIdOt());
		            	otPrMaterial.setDesMaterial(bPrevRecOt.getDesMaterial());
		            	otPrMaterial.setImpUnitario(bPrevRecOt.getImporteUnitario());
		            	otPrMaterial.setCanPrevista(bPrevRecOt.getUnidadesExt());
		            	// ME rows are stored with a fixed scope value, EXTERNO.
		            	otPrMaterial.setCodAmbito("EXTERNO");
		            	otPrMaterial.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		            	otPrMaterial.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		            	otPrMaterial.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
		            	otPrMaterial.setUpdateProgram(CLASS_NAME);;
		            	otPrMaterial.insert(object.getConnection());
		            }
				}//Fin recuros
			}catch(SQLException e){
				CenBdiLogMonitor.dataError(Exception_helper.getStackTrace(e));
				addError(lstErrors, e.getMessage(), "", "", "", "");
			}
	}//Fin INSERT



	/**
	 * Cierra la conexion almacenada
	 * @param conn-
	 */
	 private static void freeConnection(Connection conn) {
		 Pool dbPool = null;
		 try{
	        // Only an open connection is returned, under the fixed profile name dbcenman.
	        if (!conn.isClosed()) {
                    dbPool = Pool.getInstance(); // Retrieve the pool
	            dbPool.freeConnection("dbcenman", /* profile */
	            						CLASS_NAME,
	            						/* calling object */conn); // Free the connection
	        }
	    }
	    catch (Exception ex) {
	    	// A failure is logged, not thrown, so the finally block in managePrevRecOt completes.
	    	CenBdiLogMonitor.businessError(Exception_helper.getStackTrace(ex));
	    }
	}

	/**
	 * Transforma un String a un objeto fecha.
	 * @param date
	 * @param patron
	 * @return
	 */
	public static java.util.Date convertStringToDate(String date, String patron) {

		Timestamp dtAux = null;
		SimpleDateFormat formatter = null;

		try {
			// A new formatter is built on each call from the given pattern.
			formatter = new SimpleDateFormat(patron);
			// The result is a java.sql.Timestamp, which is a subclass of java.util.Date.
			dtAux = new java.sql.Timestamp(formatter.parse(date).getTime());
		} catch (ParseException e) {
			Log.getInstance().error("Erro al intentar parsear la fecha: " + date
					+ " con el patrón " + patron);
		}

		// Returns null when the text does not match the pattern; the failure is only logged.
		return dtAux;
	}

	/**
	 * Duplica las comillas simples para usar el valor dentro de un literal SQL
	 * @param valor - valor a escapar
	 * @return valor escapado, o null si valor es null
	 */
	private static String escapeSql(String valor){
		// Doubles each single quote so the value stays inside a quoted SQL literal; for example
		// a'b becomes a''b. Null is passed through as null.
		return valor == null ? null : valor.replace("'", "''");
	}

	/**
	 * Anyade un error a la lista de errores
	 * @param lstErrors - lista de errores
	 * @param stError 	- descripcion del error
	 * @param columna  	- columna con el error
	 * @param fila    	- fila del error
	 */
	private static void addError(List lstErrors, String stError, String campo, String fila, String columna, String valor){
		// One output entry per problem. Entries appear in the order the checks ran, so row order
		// and check order are kept.
		CenBdiPlantillaCargaSalida pSalida = new CenBdiPlantillaCargaSalida();

		 //Anyadimos que campos deben ser corregidos
		 pSalida.setDescripcionError(stError);
		 pSalida.setCampo(campo);
		 pSalida.setFila(fila);
		 pSalida.setColumna(columna);
		 pSalida.setValor(valor);
	     lstErrors.add(pSalida);
	 }
}//Class
