/*
 * Loads maintenance work orders (OTs) from the cell rows of an Excel template. manageOts turns
 * each row's cells into a CenManPlantillaOtsBeanHelper, checkData validates each bean against the
 * database and builds a CenManOrdenTrabajoBean, and insertData writes the orders with their stops,
 * element, material and document links only when no row produced an error. All work runs on one
 * pooled connection held by the batch session object; it is committed once after processing, then
 * rolled back and freed in the finally block. Errors are gathered as CenBdiPlantillaCargaSalida
 * records, and that list is what manageOts returns. The static fields vListaOts and strFileName
 * carry data between these steps.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaCargaEntrada;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaCargaSalida;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiDocInsertAssociationHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdtContrataEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtListaParadas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParadas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoTbjo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * Carga de OTs a partir de las filas de la plantilla Excel.
 */
public class CenmanEmInterfInsertOtsPlantilla {

	/**
	 * Constante para almacenar el formato de las fechas yyyyMMdd HH:mm:ss
	 */
        public static final String DATE_FORMAT = "yyyyMMdd HH:mm:ss";

	// Posiciones de las columnas
	private static final int PARQUE             = 1;
	/**
	 * Cell codes compared with the integer value of cEntrada.getCodigo() in processColumns. PARQUE
	 * (1) and TURBINA (2) identify the plant and the item inside it. Codes that have no case in
	 * the switch, such as 0 or 3, are read but ignored.
	 */
	private static final int TURBINA            = 2;
	
	/**
	 * Each stop takes three consecutive codes: functional code, start date and end date. Stop 1
	 * uses 4, 5 and 6, stop 2 uses 7, 8 and 9, and so on up to stop 6 with 19, 20 and 21. The
	 * CODFUNCPARn constants further down fill in the first code of each triple.
	 */
	private static final int FECHAINIPARADA1    = 5;
	private static final int FECHAFINPARADA1    = 6;
	
	private static final int FECHAINIPARADA2    = 8;
	private static final int FECHAFINPARADA2    = 9;
	
	private static final int FECHAINIPARADA3    = 11;
	private static final int FECHAFINPARADA3    = 12;
	
	private static final int FECHAINIPARADA4    = 14;
	private static final int FECHAFINPARADA4    = 15;
	
	/**
	 * Subcontractor name and operator data. In checkData the name is looked up in
	 * CenbdtContrataEmpresa, and the operator name and count are length-checked and appended to
	 * the final report.
	 */
	private static final int CONTRATA           = 22;
	private static final int NOMOPERARIOS       = 23;
	private static final int NUMOPERARIOS       = 24;
        
        /**
         * Real execution dates. FECHAREALINI (25) is the first start, and each later pair is an
         * end followed by a restart: end 1 is 26, restart 2 is 27, end 2 is 28, and so on up to
         * end 6 at 36. checkFechaReal uses this order to pick the final end date.
         */
        private static final int FECHAREALINI       = 25;
        private static final int FECHAREALFIN1      = 26;
        private static final int FECHAREALFIN2      = 28;
        private static final int FECHAREALFIN3      = 30;
        private static final int FECHAREALFIN4      = 32;
        
	/**
	 * Codes 37 to 50 hold duration, work type, attributable, preventive year, failure code and
	 * description, external OT number, material code and description, spare-part quantity, old and
	 * new serial numbers, observations and the OCEN OT number.
	 */
	private static final int DURACION           = 37;
	private static final int TIPOTRABAJO        = 38;
	private static final int ATRIBUIBLE         = 39;
	private static final int ANOPREVENTIVO      = 40;
	private static final int FALLO              = 41;
	private static final int DESCRIPCION_FALLO  = 42;
	private static final int NUMOTEXTERNO       = 43;
	private static final int CODIGO_MATERIAL    = 44;
	private static final int DESC_MATERIAL      = 45;
	private static final int CANTIDAD_RPTO      = 46;
	private static final int NUM_SERIE_OLD      = 47;
	private static final int NUM_SERIE_NEW      = 48;
        private static final int OBSERVACIONES      = 49;
        
        /**
         * Restart dates 2 to 4. Together with FECHAREALINI5 and 6 below, they interleave with the
         * FECHAREALFINn codes, so every odd code from 27 to 35 is a restart.
         */
        private static final int FECHAREALINI2      = 27;
        private static final int FECHAREALINI3      = 29;
        private static final int FECHAREALINI4      = 31;
        
        
        /**
         * Start and end codes for stops 5 and 6. They follow the same triple layout as stops 1 to
         * 4, with CODFUNCPAR5 at 16 and CODFUNCPAR6 at 19.
         */
        private static final int FECHAINIPARADA5    = 17;
        private static final int FECHAFINPARADA5    = 18;
        private static final int FECHAINIPARADA6    = 20;
        private static final int FECHAFINPARADA6    = 21;
        
        private static final int FECHAREALFIN5      = 34;
        private static final int FECHAREALFIN6      = 36;
        
        private static final int FECHAREALINI5      = 33;
        private static final int FECHAREALINI6      = 35;
        
        private static final int NUMOTOCEN          = 50;
        
        /**
         * Functional-code cells, one per stop. Each sits just before its stop's start-date code.
         * The value names an element that must be a child of the OT's element for the stop to be
         * kept.
         */
        private static final int CODFUNCPAR1        = 4;
        private static final int CODFUNCPAR2        = 7;
        private static final int CODFUNCPAR3        = 10;
        private static final int CODFUNCPAR4        = 13;
        private static final int CODFUNCPAR5        = 16;
        private static final int CODFUNCPAR6        = 19;
	
	/**
	 * Separator used to join the OT description, the final report text and the material text. For
	 * example, code "M1" and description "Pump" become "M1;Pump".
	 */
	private static final String PUNTO_COMA = ";";
	
	/**
	 * Written as the update program on work orders, elements and materials, and passed as the
	 * caller name when the connection is returned to the pool.
	 */
	private static final String CLASS_NAME = "com.cydenex.ocen.man.maint_exec.domain.CenmanEmInterfInsertOtsPlantilla";

        // Número máximo de caracteres que puede tener el material
        private static final int LONG_DES_MATERIAL = 100;

        /**
         * Maximum lengths, in characters, checked in checkData for operator count, operator names,
         * old and new serial numbers and observations. A longer value adds an error for that row
         * and is not copied to the order bean.
         */
        private static final int _NUM_OPERARIOS = 300;
        private static final int _NOM_OPERARIOS = 300;
        private static final int _NUM_SERIE_OLD = 40;
        private static final int _NUM_SERIE_NEW = 40;
        private static final int _OBSERVACIONES = 500;
         
        // Error cuando no existe el numOT de Seos
        private static final String _ERR_NUM_OT = "ErrorWoNotExistPlant";

       
        /**
         * Entry point. Each element of lstTrama is one template row, given as a list of
         * CenBdiPlantillaCargaEntrada cells. It returns the list of load errors, which is empty
         * when every row passed. Validation failures do not throw; they are reported only through
         * that list.
         */
        public static ArrayList manageOts(ArrayList lstTrama) throws SQLException, BusinessRuleException, GcqsQuerySystemException, GcgcCorruptedRegisterException, InvalidRequest {

            ArrayList    arrLstRetorno  = new ArrayList();
            List        lstDatos        = null;
            List        lstOtsCreadas    = null;
            CenManBatchSessionObject object = null;
               // The database profile used to take the connection from the pool.
               String profileDB = CenManBatchRequestsHelper.getProfileDB();
            try {               
               	
                // Resets the static list of saved orders, so the XML report built at the end of
                // this call holds only the orders written during this run.
                vListaOts = new ArrayList();
                object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
                // One connection is opened for the whole run. Every later lookup, insert and
                // update goes through object.getConnection(), so all of them share one
                // transaction.
                object.setConnection(Pool.getInstance().getConnection(profileDB, (new CenmanEmInterfInsertOtsPlantilla()).getClass().getName()));
                
                lstDatos            = buildBeanObject(lstTrama);
                lstOtsCreadas        = processData(lstDatos,arrLstRetorno,object);
                
                // The commit runs before the SEOS calls. Rows written by insertData stay stored
                // even if those later calls throw. When processData found errors, nothing was
                // inserted, but the commit still runs.
                object.getConnection().commit();
               
                // Llamar al método de llamada a SEOS
                if (lstOtsCreadas != null && !lstOtsCreadas.isEmpty()) {
                	// Only orders that are new or whose state changed are handed to SEOS. When
                	// validation failed, processData returns null and this step is skipped.
                	Log.getInstance().info("Llamando a SEOS");
                    CenManEmIntSeosHelper.sendSeosData(lstOtsCreadas, object.getSession().getUser().getId(),
                                                       object.getConnection());
                }

                // Generar el Fichero de carga con la información de las OTs obtenidas
                Log.getInstance().info("Generando XML ots procesadas SEOS, n\u00famero:" + vListaOts.size());
                // The XML report gets every order saved in this run, the error list and the file
                // name taken from the last row's first cell. It runs even when there were errors,
                // in which case vListaOts is empty.
                CenManEmIntSeosHelper.sendSeosXmlDataPlant(vListaOts,arrLstRetorno, strFileName, object);
            	
            }
            finally {
            	// Cleanup runs on both success and failure. Rolling back after the commit discards
            	// only changes made since then, and a failed rollback is logged rather than
            	// rethrown so that the connection is still freed.
            	try
                {

            		if(object.getConnection() != null && !object.getConnection().isClosed()) {
                   	 object.getConnection().rollback();
                   }

                }
                catch(java.sql.SQLException e) {
              	   
              	   
              	   Log.getInstance().info("Error: " + e.getMessage());
                 }
            	// Returns the connection to the pool. freeConnection skips connections that are
            	// already closed.
            	if (object.getConnection() != null) {
            		freeConnection(object.getConnection());
            	}
            }
            
            return arrLstRetorno;
        }
        
        /**
         * Builds one template bean per row. For each cell in turn, processColumns stores the value
         * in the field picked by the cell's code. The output list keeps the input row order, so
         * index i of the result matches row i of lstTrama.
         */
        private static List buildBeanObject(List lstTrama) {

            ArrayList                lstDatos    = new ArrayList();
            List                    lstColumns    = new ArrayList();
            CenManPlantillaOtsBeanHelper bean        = null;
            
            for (int i = 0; i < lstTrama.size(); i++) {

                // Recuperar las columnas en curso
                lstColumns = (List)lstTrama.get(i);

                bean = new CenManPlantillaOtsBeanHelper();
                for (int j = 0; j < lstColumns.size(); j++) {
                    CenBdiPlantillaCargaEntrada cEntrada = null;
                    
                    // Recuperar la columna de la posición en curso
                    cEntrada = (CenBdiPlantillaCargaEntrada)lstColumns.get(j);
                    
                    // Each cell also overwrites the bean's row and column. After the loop, the
                    // bean holds the position of the row's last cell.
                    processColumns(bean, cEntrada);                  
                    
                    // The file name is read from the first cell of every row into the static
                    // strFileName, so the value left after the loop comes from the last row.
                    if (j == 0) {
                    	strFileName = cEntrada.getNombreArchivo();
                    	Log.getInstance().info("Procesando Excel: "+ strFileName);                    	
                    }
                }

                lstDatos.add(bean);
            }    
            
            return lstDatos;
        }
        
        
        /**
         * Copies one cell into the bean. Date cells must be strings in the yyyyMMdd HH:mm:ss
         * pattern and are stored as Timestamps. CANTIDAD_RPTO must hold a Double, and every other
         * handled cell must hold a String.
         */
        private static void processColumns(CenManPlantillaOtsBeanHelper bean, CenBdiPlantillaCargaEntrada cEntrada) {
            
            Timestamp dtAux              = null;

            // The cell code must be a decimal integer string; anything else makes Integer.parseInt
            // throw NumberFormatException.
            int iCod = Integer.parseInt(cEntrada.getCodigo());
            

            // Row and column are set for every cell, even those whose code matches no case.
            bean.setFila(cEntrada.getFila());
            bean.setColumna(cEntrada.getColumna());
            
            switch (iCod) {

                case PARQUE          :     bean.setParque((String)cEntrada.getValor()); break;
                case TURBINA         :     bean.setTurbina((String)cEntrada.getValor()); break;    
                
                case CODFUNCPAR1     :     if (cEntrada.getValor() != null) {bean.setCodFuncParada1((String)cEntrada.getValor());}break;
                
                // dtAux starts as null on every call. A null cell therefore stores null in the
                // date field, and a non-null cell is parsed with the fixed pattern.
                case FECHAINIPARADA1 :     if (cEntrada.getValor() != null) {
                										dtAux = new Timestamp(convertStringToDate((String)cEntrada.getValor(), "yyyyMMdd HH:mm:ss").getTime());
                									}
                									bean.setFechaInicioParada1(dtAux);
                									break;
                case FECHAFINPARADA1 :     if (cEntrada.getValor() != null) {
                										dtAux = new Timestamp(convertStringToDate((String)cEntrada.getValor(), "yyyyMMdd HH:mm:ss").getTime());
                									}
                									bean.setFechaFinParada1(dtAux);
                									break;
                
                case CODFUNCPAR2	 :	 if (cEntrada.getValor() != null) {bean.setCodFuncParada2((String)cEntrada.getValor());}break;
                case FECHAINIPARADA2 :     if (cEntrada.getValor() != null) {
										dtAux = new Timestamp(convertStringToDate((String)cEntrada.getValor(), "yyyyMMdd HH:mm:ss").getTime());
									}
									bean.setFechaInicioParada2(dtAux);
									break;
                case FECHAFINPARADA2		: 	 if (cEntrada.getValor() != null) {
										dtAux = new Timestamp(convertStringToDate((String)cEntrada.getValor(), "yyyyMMdd HH:mm:ss").getTime());
									}
									bean.setFechaFinParada2(dtAux);
									break;
                
                case CODFUNCPAR3        :     if (cEntrada.getValor() != null) {bean.setCodFuncParada3((String)cEntrada.getValor());}break;
                                                         
                case FECHAINIPARADA3        :     if (cEntrada.getValor() != null) {
										        dtAux = new Timestamp(convertStringToDate((String)cEntrada.getValor(), "yyyyMMdd HH:mm:ss").getTime());
									        }
									        bean.setFechaInicioParada3(dtAux);
									        break;
                case FECHAFINPARADA3            :     if (cEntrada.getValor() != null) {
										dtAux = new Timestamp(convertStringToDate((String)cEntrada.getValor(), "yyyyMMdd HH:mm:ss").getTime());
									}
									bean.setFechaFinParada3(dtAux);
									break;
                
                case CODFUNCPAR4	:	if (cEntrada.getValor() != null) {bean.setCodFuncParada4((String)cEntrada.getValor());}break;
                                                    
                case FECHAINIPARADA4        :     if (cEntrada.getValor() != null) {
										dtAux = new Timestamp(convertStringToDate((String)cEntrada.getValor(), "yyyyMMdd HH:mm:ss").getTime());
									}
									bean.setFechaInicioParada4(dtAux);
									break;
                case FECHAFINPARADA4            :     if (cEntrada.getValor() != null) {
									dtAux = new Timestamp(convertStringToDate((String)cEntrada.getValor(), "yyyyMMdd HH:mm:ss").getTime());
								}
								bean.setFechaFinParada4(dtAux);
								break;
                
                case CODFUNCPAR5        :     if (cEntrada.getValor() != null) {bean.setCodFuncParada5((String)cEntrada.getValor());}break;
                                                    
                case FECHAINIPARADA5        :     if (cEntrada.getValor() != null) {
										dtAux = new Timestamp(convertStringToDate((String)cEntrada.getValor(), "yyyyMMdd HH:mm:ss").getTime());
									}
									bean.setFechaInicioParada5(dtAux);
									break;
                case FECHAFINPARADA5            :     if (cEntrada.getValor() != null) {
									dtAux = new Timestamp(convertStringToDate((String)cEntrada.getValor(), "yyyyMMdd HH:mm:ss").getTime());
								}
								bean.setFechaFinParada5(dtAux);
								break;
            
                case CODFUNCPAR6        :     if (cEntrada.getValor() != null) {bean.setCodFuncParada6((String)cEntrada.getValor());}break;
                                                    
                case FECHAINIPARADA6        :     if (cEntrada.getValor() != null) {
										dtAux = new Timestamp(convertStringToDate((String)cEntrada.getValor(), "yyyyMMdd HH:mm:ss").getTime());
									}
									bean.setFechaInicioParada6(dtAux);
									break;
                case FECHAFINPARADA6            :     if (cEntrada.getValor() != null) {
									dtAux = new Timestamp(convertStringToDate((String)cEntrada.getValor(), "yyyyMMdd HH:mm:ss").getTime());
								}
								bean.setFechaFinParada6(dtAux);
								break;
                
                
                // Text fields are stored as given, including null. Lengths and existence are
                // checked later in checkData.
                case CONTRATA        :     bean.setContrata((String)cEntrada.getValor()); break;
                case NOMOPERARIOS    :     bean.setNombreOperarios((String)cEntrada.getValor()); break;
                case NUMOPERARIOS    :     bean.setNumeroOperarios((String)cEntrada.getValor()); break;
                
                case FECHAREALINI     :     if (cEntrada.getValor() != null) {
			                                    dtAux = new Timestamp(convertStringToDate((String)cEntrada.getValor(), "yyyyMMdd HH:mm:ss").getTime());
			                                }
			                                bean.setFechaRealInicio(dtAux);
			                                break;
			    case FECHAREALFIN1    :     if (cEntrada.getValor() != null) {
			                                    dtAux = new Timestamp(convertStringToDate((String)cEntrada.getValor(), "yyyyMMdd HH:mm:ss").getTime());
			                                }
                                            bean.setFechaRealFin1(dtAux);
			                                break;
                
                case FECHAREALINI2   :     if (cEntrada.getValor() != null) {
										dtAux = new Timestamp(convertStringToDate((String)cEntrada.getValor(), "yyyyMMdd HH:mm:ss").getTime());
									}
									
									bean.setFechaRealIni2(dtAux);
									break;
			    case FECHAREALFIN2   :     if (cEntrada.getValor() != null) {
										dtAux = new Timestamp(convertStringToDate((String)cEntrada.getValor(), "yyyyMMdd HH:mm:ss").getTime());
									}
									bean.setFechaRealFin2(dtAux);
									break;
                                                                        
	                                    
			    case FECHAREALINI3   :     if (cEntrada.getValor() != null) {
										dtAux = new Timestamp(convertStringToDate((String)cEntrada.getValor(), "yyyyMMdd HH:mm:ss").getTime());
									}
									
									bean.setFechaRealIni3(dtAux);
									break;
			    case FECHAREALFIN3   :     if (cEntrada.getValor() != null) {
										dtAux = new Timestamp(convertStringToDate((String)cEntrada.getValor(), "yyyyMMdd HH:mm:ss").getTime());
									}
									bean.setFechaRealFin3(dtAux);
									break;
	            case FECHAREALINI4   :     if (cEntrada.getValor() != null) {
										dtAux = new Timestamp(convertStringToDate((String)cEntrada.getValor(), "yyyyMMdd HH:mm:ss").getTime());
									}
									
									bean.setFechaRealIni4(dtAux);
									break;
			    case FECHAREALFIN4   :     if (cEntrada.getValor() != null) {
										dtAux = new Timestamp(convertStringToDate((String)cEntrada.getValor(), "yyyyMMdd HH:mm:ss").getTime());
									}
									bean.setFechaRealFin4(dtAux);
									break;
                                                                  
              case FECHAREALINI5   :     if (cEntrada.getValor() != null) {
											dtAux = new Timestamp(convertStringToDate((String)cEntrada.getValor(), "yyyyMMdd HH:mm:ss").getTime());
										}
										bean.setFechaRealIni5(dtAux);
										break;
				case FECHAREALFIN5   :     if (cEntrada.getValor() != null) {
												dtAux = new Timestamp(convertStringToDate((String)cEntrada.getValor(), "yyyyMMdd HH:mm:ss").getTime());
										    }
											bean.setFechaRealFin5(dtAux);
											break;
				case FECHAREALINI6   :     if (cEntrada.getValor() != null) {
												dtAux = new Timestamp(convertStringToDate((String)cEntrada.getValor(), "yyyyMMdd HH:mm:ss").getTime());
										    }
											bean.setFechaRealIni6(dtAux);
											break;
				case FECHAREALFIN6   :     if (cEntrada.getValor() != null) {
												dtAux = new Timestamp(convertStringToDate((String)cEntrada.getValor(), "yyyyMMdd HH:mm:ss").getTime());
											}
											bean.setFechaRealFin6(dtAux);
											break;
               
			    case DURACION        :     bean.setDuracion((String)cEntrada.getValor()); break;
			    case TIPOTRABAJO     :     bean.setTipoTrabajo((String)cEntrada.getValor()); break;
			    case ATRIBUIBLE      :     bean.setAtribuible((String)cEntrada.getValor()); break;
			    case ANOPREVENTIVO   :     bean.setAnoPreventivo((String)cEntrada.getValor()); break;
			    case FALLO           :     bean.setFallo((String)cEntrada.getValor()); break;
			    case DESCRIPCION_FALLO:    bean.setDescripcionFallo((String)cEntrada.getValor()); break;
			    case NUMOTEXTERNO    :     bean.setNumExternoOT((String)cEntrada.getValor()); break; 
			    case CODIGO_MATERIAL :     bean.setCodigoMaterial((String)cEntrada.getValor()); break;
			    case DESC_MATERIAL   :     bean.setDescripcionMaterial((String)cEntrada.getValor()); break;
			    // The quantity cell is cast to Double, so the loader must provide a numeric value
			    // for it rather than text.
			    case CANTIDAD_RPTO   :     bean.setCantidadRpto((Double)cEntrada.getValor()); break;
			    case NUM_SERIE_OLD   :     bean.setNumSerieOld((String)cEntrada.getValor()); break;
			    case NUM_SERIE_NEW   :     bean.setNumSerieNew((String)cEntrada.getValor()); break;
			    case OBSERVACIONES   :     bean.setObservaciones((String)cEntrada.getValor()); break;
			    
			    // The OCEN number is stored only when present. A bean without it keeps null, which
			    // checkData and insertData treat as an OT not coming from SEOS.
			    case NUMOTOCEN       :     if (cEntrada.getValor() != null) {bean.setNumOTOcen((String)cEntrada.getValor());} break;
                
			}
            
        }

        /** M&Eacute;TODO PROCESSDATA
	  * Llama al m&eacute;todo de verificaci&oacute;n y luego al de insertar datos
	  * @param lstDatos Lista de datos que se recibe y se rellena con los datos obtenidos en cada parte del proceso de la integraci&oacute;n
	  */
        private static List processData(List lstDatos, List lstErrors, CenManBatchSessionObject object) 
            throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException {
        
		// Validation runs over all rows first. insertData runs only when lstErrors is still empty
		// afterwards, so one bad row stops every row from being written.
		List lstOts = null;
		List  lstOtsCreadas = null;
		
		// Verificaciones
		lstOts = checkData(lstDatos, lstErrors, object);
		
		// Insertar datos
		if (lstErrors.isEmpty()) {
			// sólo se insertarán si no hay errores
			lstOtsCreadas = insertData(lstOts, lstErrors, object);		
		}

		// Returns null when there were errors, or the orders that are new or changed state.
		// manageOts tests for null before calling SEOS.
		return lstOtsCreadas; // Devolver la lista con las OTs que hay que enviar a SEOS
	}

	
	 /** M&Eacute;TODO CHECKDATA
	  * Rellena una lista con el nombre de los campos que no satisfacen los criterios de validaci&oacute;n
	  * @param lstDatos Lista de datos que se recibe y se rellena con los datos obtenidos en cada parte del proceso de la integraci&oacute;n
	  */
	private static List checkData(List lstDatos, List lstErrors, CenManBatchSessionObject object) {

        // Validates each template bean and turns it into a CenManOrdenTrabajoBean, adding an error
        // record for each failed check. The whole loop is inside one try, so an unexpected
        // exception stops the remaining rows and leaves lstOts with only the beans built so far.
        CenManPlantillaOtsBeanHelper bDataOts             = null;
        CenManOrdenTrabajoBean     bOrdenTrabajo     = null;
        CenmanEmOrdenTrabajo         pOt             = null;

        List     vParque         = null;
        List     listaOt        = null;
        

        // These ids and flags are declared outside the loop, so each keeps its last assigned value
        // from one row to the next unless the current row sets it again.
        long     loIdSecElemParque = 0;
        long     loIdSecInvParque= 0;
        long     loIdSecElem        = 0;
        long     loIdSecInv        = 0;
        
        String     strError        = "";
        String     strCodTipoTbjo     = null;
        String     strCodAtribuible= null;
        long loIdZonaHoraria = 0;
        
        List lstOts = new ArrayList();
        List lstCfgCampos = null;
        long loNumElem = lstDatos.size();
        
        boolean booOtFromSeos = false;
        boolean booCompAtribuible = false;
       
        try {

            // Verificar los datos específicos de Plantilla
            for (int i = 0; i < loNumElem; i++) {
            	
            	// The description and final report start empty for each row and are built by
            	// appending text with the PUNTO_COMA separator.
            	String strDesOt = "";
            	String strInformeFinal="";
                bDataOts = (CenManPlantillaOtsBeanHelper)lstDatos.get(i);
                
                bOrdenTrabajo = new CenManOrdenTrabajoBean();
               
                
                // Verificar código de la planta y la turbina
                vParque = CenbdeElementos.search(object.getConnection(), "NOM_FUNCIONAL = '" + literalSql(bDataOts.getParque()) + "'", "");
                // The plant is matched by its NOM_FUNCIONAL text, and the first match is used.
                // When there is no match, an error is recorded against column B and the element
                // ids are not set for this row.
                if (vParque.isEmpty()) {
                	strError   = "El parque introducido no es v\u00e1lido";
                    CenBdiLogMonitor.dataError(strError);
                    addError(lstErrors, strError, "PARQUE", bDataOts.getFila(), "B", bDataOts.getParque());
                } else {
                    // The plant's element and inventory ids become the OT's plant and the fallback
                    // for the turbine lookup.
                    loIdSecElemParque =  ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
                    loIdSecInvParque  =  ((CenbdeElementos)vParque.get(0)).getIdSecuencialInventario();
                    bOrdenTrabajo.setIdPlanta(loIdSecElemParque);
                    
                    
                    // Llamada a SQS de Bdi para recuperar los elementos relacionados. Devuelve el idElemento e idInventario (o de la planta en caso de que no exista lo demandado)
                    loIdSecElem = obtenerElemento(loIdSecElemParque, loIdSecInvParque, bDataOts.getTurbina(), object, true);
                    // The same query runs twice. The boolean picks the element id (true) or the
                    // inventory id (false) from the result, and both fall back to the plant's ids
                    // when the turbine is not found.
                    loIdSecInv   = obtenerElemento(loIdSecElemParque, loIdSecInvParque, bDataOts.getTurbina(), object, false);

                    // Rellenar en el OT los identificadores comprobados
                    bOrdenTrabajo.setIdSecElem(loIdSecElem);
                    bOrdenTrabajo.setIdSecInv(loIdSecInv);
                }

                CenBdiTimeZoneHelper timeZoneHelper = CenBdiTimeZoneHelper.getInstance();
                boolean boTimeZone = false;
                
                // Multi-time-zone support is read from an installation parameter for each row.
                // When enabled, the dates are converted from the node's time zone to server time
                // before they are stored.
                String strValorParametro = CenManMethodShared.readInstallationParameter(CenManShared.getEnableMultiTimeZone(),object.getConnection());
                if (strValorParametro.equalsIgnoreCase(CenManShared.getManEnabled())) {
                	
                	// The zone is looked up for the turbine's element id. obtainIdZonaHoraria
                	// returns 0 when the query finds no zone.
                	loIdZonaHoraria = obtainIdZonaHoraria(loIdSecElem, object);
                	boTimeZone = true;
                }               
                
                // Both branches fill the order's stop list. The time-zone branch also converts the
                // dates and requires a functional code for each stop that has dates.
                if (boTimeZone) {
                	// Cargar las paradas de las fechas de inicio y fin
                	bOrdenTrabajo = cargarParadasTimeZone(bDataOts, bOrdenTrabajo, timeZoneHelper, loIdZonaHoraria, object, lstErrors);
                }else {
                	// Cargar las paradas de las fechas de inicio y fin
                	bOrdenTrabajo = cargarParadas(bDataOts, bOrdenTrabajo, object, lstErrors);
                }
                
                
                
                // Verificar código de la contrata
                if (bDataOts.getContrata() != null) {
                    // A given subcontractor name must match EMP_DES_CONTRATA. The matching row's
                    // code is stored on the order; an empty cell leaves the bean's contractor at
                    // its default.
                    List vContrata = CenbdtContrataEmpresa.search(object.getConnection(), "EMP_DES_CONTRATA = '" + literalSql(bDataOts.getContrata()) + "'", "");
                    if (vContrata.isEmpty()) {
                    	strError   = "La SubContrata introducida no es v\u00e1lido";
                    	CenBdiLogMonitor.dataError(strError);
                        addError(lstErrors, strError, "NOMBRE SUBCONTRATA", bDataOts.getFila(), "AH", bDataOts.getContrata());
                    } else {
                    	CenbdtContrataEmpresa pContrata = (CenbdtContrataEmpresa)vContrata.get(0);
                    	bOrdenTrabajo.setContrata(pContrata.getCodContrata());
                    }
                }
              
     

                // Sets the real start and end dates and derives the OT state from them. The
                // time-zone variant converts both dates before storing them.
                if (boTimeZone) {
                	bOrdenTrabajo = checkFechaRealTimeZone(bDataOts, bOrdenTrabajo, timeZoneHelper, loIdZonaHoraria);
                	
                }else {
                
                	bOrdenTrabajo = checkFechaReal(bDataOts, bOrdenTrabajo);
                }
                //Control de la duración
                if (bDataOts.getDuracion() != null) {
                	
                	double doDuracionFinal = 0;
                	
                	Log.getInstance().info("Duraci\u00f3n sin procesar: "+ bDataOts.getDuracion());
                	
                	
                	// Accepts a comma as the decimal mark: "1,5" becomes 1.5, while "2.25" is
                	// parsed unchanged. A value that still cannot be parsed throws, which the
                	// outer catch turns into an error and which ends the loop.
                	if(bDataOts.getDuracion().indexOf(",") > 0) {
                		doDuracionFinal = Double.valueOf(bDataOts.getDuracion().replace(',', '.'));
                	}else {
                		doDuracionFinal = Double.valueOf(bDataOts.getDuracion());
                	}
                	Log.getInstance().info("Procesando duraci\u00f3n: "+ doDuracionFinal);
                	bOrdenTrabajo.setHorasTantoAlzado(doDuracionFinal);
                }
                else {
                	Log.getInstance().info("Duraci\u00f3n no existe");
                }
                
               
                
              //Control del tipo de trabajo
                boolean boTipoTbjoPrev = false;
                
                // An empty work type falls back to the default type id from CenManShared. The flag
                // records this so that insertData keeps the type already on an existing order.
                if(bDataOts.getTipoTrabajo() == null) {
                	bOrdenTrabajo.setTipoTbjo(CenManShared.getTipoTbjoOt()); 
                    bOrdenTrabajo.setCodTipoTbjo(CenmanEmTipoTbjo.read(object.getConnection(), CenManShared.getTipoTbjoOt()).getCodTipoTbjo());
                    bOrdenTrabajo.setTipoTbjoVacio(true);
                    
                }else {
                	bOrdenTrabajo.setTipoTbjoVacio(false);
                	// The work type is matched by its description, DES_TIPO_TBJO. Its id and code
                	// go on the bean, and the code is later used to build the document code in
                	// asociarDocExt.
                	List vTiposTrabajo = CenmanEmTipoTbjo.search(object.getConnection(), "DES_TIPO_TBJO = '" + literalSql(bDataOts.getTipoTrabajo()) + "'", "");
	                if (vTiposTrabajo.isEmpty()) {
	                	
	                    strError = "El tipo de trabajo introducido no es v\u00e1lido";
	                    CenBdiLogMonitor.dataError(strError);
	                    addError(lstErrors, strError, "TIPO MANTEN", bDataOts.getFila(), "BD", bDataOts.getTipoTrabajo());
	                } else {
	                    CenmanEmTipoTbjo pTipoTbjo = (CenmanEmTipoTbjo)vTiposTrabajo.get(0);
	                    long loIdTipoTbjo = 0;
	                    loIdTipoTbjo = pTipoTbjo.getIdTipoTbjo();
	                    strCodTipoTbjo = pTipoTbjo.getCodTipoTbjo();
	                    bOrdenTrabajo.setTipoTbjo(loIdTipoTbjo);
	                    bOrdenTrabajo.setCodTipoTbjo(strCodTipoTbjo); // En este caso el código es el mismo
	                    // Whether the matched type is preventive feeds the rule that requires an
	                    // attributable value for preventive work.
	                    boTipoTbjoPrev = pTipoTbjo.getFlgPreventivo();
	                }
                }
                
                
               
                // The failure text comes from table M2W when the failure code is found there.
                // Otherwise it is the template description, and with no code at all a null
                // description becomes an empty string.
                String strDesFallo = "";
               
                /* LÓGICA PARA EL FALLO: Si el código del fallo existe ponemos su descripción, si no ponemos la descripción que viene en la plantilla */
                
                if(bDataOts.getFallo() == null || bDataOts.getFallo().equals("")) {
                	
                	strDesFallo = (bDataOts.getDescripcionFallo() == null) ? "":bDataOts.getDescripcionFallo();
                	
                }else {
                	
                	// M2W rows are matched by COD. If no row matches, strDesFallo takes the
                	// template description as is, which may be null.
                	List vTabla = CenbdtTabla.search(object.getConnection(), "IDTAB = 'M2W' and COD = '"+literalSql(bDataOts.getFallo())+"'", null);
                	if (vTabla == null || vTabla.isEmpty()) {
                		
                		strDesFallo = bDataOts.getDescripcionFallo();
                	}
                	else {
                		
	                	CenbdtTabla pTabla = (CenbdtTabla) vTabla.get(0);
	                	strDesFallo = pTabla.getDes();
	                	}
                	}
                
               
                
                
                
                // The range-by-range installation flag is combined with the preventive work type
                // when the attributable value is checked.
                boolean boEnabledGama = CenManMethodShared.readBooleanInstallationParameter(CenManShared.getEnableGamaAGama(), 
                        object.getConnection(), object.getResourceBundle());
                
                
                String strDesAtribuible = "";
                List       vTabla;
                
                /**Ponemos el valor Ninguno al campo Atribuible **/
                String strDesAtriNinguno = "";
                vTabla = null; 
                // The description of the "none" attributable code is read from table M2U. It is
                // used whenever the attributable value is optional, or missing and optional.
                vTabla = CenbdtTabla.search(object.getConnection(),"IDTAB = 'M2U' and COD = '" + CenManShared.getAtribuibleNinguno() + "'", null);
				if ((vTabla != null) && (!vTabla.isEmpty()) ) {
					CenbdtTabla pTabla = (CenbdtTabla) vTabla.get(0);
					strDesAtriNinguno = pTabla.getDes();
				}
                
                // Resolves the attributable value. When checkParamInstalcNodo returns true the
                // value is required: a missing value is an error, and a given value must match an
                // M2U description. When it returns false, the code and description are set to
                // "none" whatever the cell holds.
                strDesAtribuible = bDataOts.getAtribuible();
                /**Comprobaciones para saber si es obligatorio o no el campo Atribuible **/
                booCompAtribuible = checkParamInstalcNodo(loIdSecElemParque, CenManShared.getManEnableAtribOpc(), object);
                Log.getInstance().info("Atribuible requerido:" + booCompAtribuible);
                if(strDesAtribuible == null) {
                	
                	if(!booCompAtribuible) {
                		strCodAtribuible = CenManShared.getAtribuibleNinguno();
                		strDesAtribuible = strDesAtriNinguno;
                	}else {
                		//Atribuible obligatorio según el parámetro y no hay atribuible
	                	strError = "El campo Atribuible es obligatorio.";
	                	CenBdiLogMonitor.dataError(strError);
	                    addError(lstErrors, strError, "ATRIBUIBLE", bDataOts.getFila(), "BE", bDataOts.getAtribuible());
                	}
                }
                
                else {
                	
					
					// M2U rows are matched by description (DES), and the code of the first match
					// is kept.
					vTabla = CenbdtTabla.search(object.getConnection(), "IDTAB = 'M2U' and DES = '" + literalSql(strDesAtribuible)+"'", null);

					if (vTabla == null || vTabla.isEmpty()) {
						
                    	strError = "El campo Atribuible introducido no es v\u00e1lido";
                    	CenBdiLogMonitor.dataError(strError);
                        addError(lstErrors, strError, "ATRIBUIBLE", bDataOts.getFila(), "BE", bDataOts.getAtribuible());
                    }
                    else {
                    	CenbdtTabla pTabla = (CenbdtTabla) vTabla.get(0);
                    	strCodAtribuible = pTabla.getCod();
                    }
					
                	
                }
                /**Se colocan los valores en strCodAtribuible y strDesAtribuible en función del parámetro **/
                if(!booCompAtribuible) {
                	// When the value is optional, this overrides any code found above, so the
                	// order always gets the "none" code in that case.
                	strCodAtribuible = CenManShared.getAtribuibleNinguno();
            		strDesAtribuible = strDesAtriNinguno;
                }else if(boEnabledGama
                		&& boTipoTbjoPrev 
                		&& (strCodAtribuible == null || strCodAtribuible.equals(CenManShared.getAtribuibleNinguno()))) {
                	//En el caso de preventivo Atribuible es Obligatorio y no estamos en el caso de que el atribuible es ninguno 
                	//y no hay atribuible
                	strError = "El campo Atribuible es obligatorio cuando el tipo de trabajo de la OT es de preventivo";
                	CenBdiLogMonitor.dataError(strError);
                    addError(lstErrors, strError, "ATRIBUIBLE", bDataOts.getFila(), "BE", bDataOts.getAtribuible());
                }
                
                // strCodAtribuible is declared outside the loop, so a row that gets neither a
                // found code nor "none" keeps the code from the previous row.
                bOrdenTrabajo.setCodAtribuible(strCodAtribuible);
                
                bOrdenTrabajo.setFallo(bDataOts.getFallo());
                
                /* Obtenemos el campo Excel en función de la IdSecElem correspondiente y concatenamos en función del nivel */
                if(bDataOts.getNumExternoOT() != null) {
	                // With an external OT number, the description layout comes from per-element
	                // configuration rows. For example, rows for columns B and C at one level
	                // produce "plant;turbine;".
	                int idsec = (int)bOrdenTrabajo.getIdSecElem();
					lstCfgCampos = obtenerCampoExcel(idsec, object);
					
					if (!lstCfgCampos.isEmpty()) {
						strDesOt = concatenarCampos(lstCfgCampos, bDataOts);
					}
					else {
						// Without configuration rows the description is external number,
						// attributable description and failure text. For example, "E1", "None" and
						// "Leak" give "E1;None;Leak".
						strDesOt = strDesOt.concat(bDataOts.getNumExternoOT()).concat(PUNTO_COMA).concat(strDesAtribuible).concat(PUNTO_COMA).concat(strDesFallo);
						/* Y si no, simplemente concatenamos nº OT Externo + descripción atribuible + fallo */
					}
                }else {
                	// With no external number the description is only the attributable and failure
                	// texts, such as "None;Leak".
                	strDesOt = strDesOt.concat(strDesAtribuible).concat(PUNTO_COMA).concat(strDesFallo);
                }
                //Concatenamos la descripción procesada en función del Excel para meterlo en desTrabajo de workOrder
                bOrdenTrabajo.setDesOt(strDesOt);
                
                /* Comprobamos si llega un nº OCEN */
                if(bDataOts.getNumOTOcen() != null) {
                	
                	//Es una OT rellenada a través de SEOS
                	booOtFromSeos = true;
                }
                
                // Control Observaciones
                if(bDataOts.getObservaciones() == null) {
                	// The final report starts with the observations, or a bare separator when they
                	// are empty, so its fields keep fixed positions.
                	strInformeFinal = strInformeFinal.concat(PUNTO_COMA);
                }else if(bDataOts.getObservaciones().length() > _OBSERVACIONES) {
                	strError = "El campo Observaciones ha superado la longitud de 500 caracteres definidos.";
                	CenBdiLogMonitor.dataError(strError);
                    addError(lstErrors, strError, "OBSERVACIONES", bDataOts.getFila(), "BQ", bDataOts.getObservaciones());
                }else {
                	strInformeFinal = strInformeFinal.concat(bDataOts.getObservaciones());
                }
                
                /* Si la OT ha sido rellenada a través de SEOS no cogemos lo de año preventivo, nombre operarios y nº operarios */
                if(booOtFromSeos == false) {
                    // Preventive year, operator names and operator count are appended only while
                    // booOtFromSeos is false. For example, observations "ok", year "1", names "A"
                    // and count "3" give "ok;1;A;3".
                    if(bDataOts.getAnoPreventivo() == null) {
	                	strInformeFinal = strInformeFinal.concat(PUNTO_COMA);
	                }else {
	                	strInformeFinal = strInformeFinal.concat(PUNTO_COMA).concat(bDataOts.getAnoPreventivo());
	                }
                  //Control nombre operarios 
                    if(bDataOts.getNombreOperarios() == null) {
	                	strInformeFinal = strInformeFinal.concat(PUNTO_COMA);
	                }else if(bDataOts.getNombreOperarios().length() > _NOM_OPERARIOS) {
	                	strError = "El campo NombreOperarios ha superado la longitud de 300 caracteres definidos.";
	                	CenBdiLogMonitor.dataError(strError);
	                    addError(lstErrors, strError, "NOMBRE OPERARIOS", bDataOts.getFila(), "AI", bDataOts.getNombreOperarios());
	                }else {
	                	strInformeFinal = strInformeFinal.concat(PUNTO_COMA).concat(bDataOts.getNombreOperarios());
	                }
                    //Control nº operarios
                    if(bDataOts.getNumeroOperarios() == null) {
	                	strInformeFinal = strInformeFinal.concat(PUNTO_COMA);
	                }else if(bDataOts.getNumeroOperarios().length() > _NUM_OPERARIOS) {
	                	strError = "El campo n\u00famero de Operarios ha superado la longitud de 300 caracteres definidos.";
	                	CenBdiLogMonitor.dataError(strError);
	                    addError(lstErrors, strError, "NUMERO OPERARIOS", bDataOts.getFila(), "AJ", bDataOts.getNumeroOperarios());
	                }else {
	                	strInformeFinal = strInformeFinal.concat(PUNTO_COMA).concat(bDataOts.getNumeroOperarios());
	                }
                }
                
                //Informe final de workOrder
                bOrdenTrabajo.setInformeFinal(strInformeFinal);
                
               
                
                // Relleno de las propiedades del bOrdenTrabajo
                bOrdenTrabajo.setNumExtOt(bDataOts.getNumExternoOT());
                
                // An OCEN number must match an existing NUM_OT. numeroSql normalises it first, and
                // a value that is not numeric throws into the outer catch.
                if (bDataOts.getNumOTOcen() != null) {
                	listaOt = CenmanEmOrdenTrabajo.search(object.getConnection(), "NUM_OT = "+numeroSql(bDataOts.getNumOTOcen()), null);
                	if (!listaOt.isEmpty()) {
                		pOt = (CenmanEmOrdenTrabajo)listaOt.get(0);
                		bOrdenTrabajo.setNumOt(pOt.getNumOt());
                		bOrdenTrabajo.setNumOtOcen(pOt.getNumOt());
                	}
                	else {
                		addError(lstErrors,  object.getResourceBundle().getString(_ERR_NUM_OT), "NUM OT OCEN", bDataOts.getFila(), "BR", bDataOts.getNumOTOcen());
                	}
                	
                }
                else {
                	// Rows without an OCEN number get a new number from the company sequence at
                	// validation time, so the sequence advances even when errors later prevent
                	// insertion.
                	bOrdenTrabajo.setNumOt(obtenerNumOt(loIdSecInv, object));
                }

              //Control de material
                String strMaterial = null;
                
                
                // Builds the material text from description and code. Description only gives the
                // description, code only gives the code, and both give "code;description".
                if (bDataOts.getDescripcionMaterial() == null) {
                	if (bDataOts.getCodigoMaterial() != null) {
                		strMaterial ="";
                		strMaterial = strMaterial.concat(bDataOts.getCodigoMaterial());
                	}
                }
                else {
                	strMaterial ="";
                	strMaterial = strMaterial.concat(bDataOts.getDescripcionMaterial());
                }
                
                if (bDataOts.getCodigoMaterial() != null && bDataOts.getDescripcionMaterial() != null) {
                	strMaterial ="";
                	strMaterial = strMaterial.concat(bDataOts.getCodigoMaterial()).concat(PUNTO_COMA).concat(bDataOts.getDescripcionMaterial());
                }

                // Recortar si es necesario (esto es por el campo de la base de datos)
                if (strMaterial != null) {
                	// Cut to LONG_DES_MATERIAL characters: a text of 130 characters keeps its
                	// first 100.
                	if (strMaterial.length() > LONG_DES_MATERIAL) {
                		// Recortar a la longitud máxima
                		strMaterial = strMaterial.substring(0, LONG_DES_MATERIAL);
                	}
                }
                
                bOrdenTrabajo.setDesMaterial(strMaterial);
                
                
                //Control cantidad de repuesto y nº serie
                if (bDataOts.getCantidadRpto()==null) {
                	// A missing spare-part quantity is stored as 0 so that the material record
                	// always has a planned amount.
                	bOrdenTrabajo.setCantRepuesto(0);
                }
                else {
                	bOrdenTrabajo.setCantRepuesto(bDataOts.getCantidadRpto());
                }
                
                // Serial numbers longer than 40 characters are reported as errors and not copied.
                // Shorter ones are stored for insertaMaterial.
                if (bDataOts.getNumSerieOld() != null) {
                	if(bDataOts.getNumSerieOld().length() > _NUM_SERIE_OLD) {
                		strError = "El campo N\u00ba SERIE VIEJO ha superado la longitud de 40 caracteres definidos.";
                    	CenBdiLogMonitor.dataError(strError);
                        addError(lstErrors, strError, "N\u00ba SERIE VIEJO", bDataOts.getFila(), "BO", bDataOts.getNumSerieOld());	
                	}else {
                		bOrdenTrabajo.setNumSerieOld(bDataOts.getNumSerieOld());
                	}
                }
                
                if (bDataOts.getNumSerieNew() != null) {
                	if(bDataOts.getNumSerieNew().length() > _NUM_SERIE_NEW) {
                		strError = "El campo N\u00ba SERIE NUEVO ha superado la longitud de 40 caracteres definidos.";
                    	CenBdiLogMonitor.dataError(strError);
                        addError(lstErrors, strError, "N\u00ba SERIE NUEVO", bDataOts.getFila(), "BP", bDataOts.getNumSerieNew());	
                	}else {
                		bOrdenTrabajo.setNumSerieNew(bDataOts.getNumSerieNew());
                	}
                }
            
                // The bean is added even when the row had errors. That is harmless because
                // processData inserts nothing if any error was recorded.
                lstOts.add(bOrdenTrabajo);
                
            }
        
        }
		catch (Exception ex) {
        	// Any unexpected exception adds one error with an empty field, row, column and value,
        	// so the run still ends through the normal error path.
        	CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(ex));
            addError(lstErrors, ex.getMessage(), "", "", "", "");
		}
        
        return lstOts;
    }

	/**
	 * Joins template values in the order of the configuration rows. Each row is a column letter
	 * and a level, and only the leading rows that share the first row's level are used. For
	 * example, (B,1), (C,1), (BJ,2) stop at BJ and give "plant;turbine;".
	 */
	private static String concatenarCampos(List l, CenManPlantillaOtsBeanHelper objetoPlantilla) {
		String concatenado = "";
		String campo_exc = "";
		long lNumNivel = 0L;
		long lNumNivelAnt = 0L;
		Object objRow[] = null;
		
		for (int i = 0; i < l.size(); i++) {
			if(l.get(i) !=null){
				//Se recorre la lista anterior
				objRow = (Object[]) l.get(i);
				// Column 0 of each configuration row holds the spreadsheet column letter and
				// column 1 its level.
				campo_exc = objRow[0].toString();
				lNumNivel= Long.valueOf(String.valueOf(objRow[1]));
				
				// The first level change ends the join and returns at once, so rows for later
				// levels are never read.
				if(lNumNivel != lNumNivelAnt && i >0) {
					/* Comprueba si se han recorrido todos los elementos del nivel (si el siguiente elemento es de un nivel diferente, devolvemos la cadena concatenada) */
					return concatenado;
				}
				else {
					
					// Each letter appends its template field and a separator. Letter A appends
					// only a separator, and letters without a case add nothing but still update
					// the previous level.
					switch (campo_exc) {
					case "A":
							concatenado = concatenado.concat(PUNTO_COMA);
							 break;
					case "B":
							concatenado = concatenado.concat(objetoPlantilla.getParque()).concat(PUNTO_COMA);
							break;
					case "C":
							concatenado = concatenado.concat(objetoPlantilla.getTurbina()).concat(PUNTO_COMA);
							break;
					
					case "D":
							concatenado = concatenado.concat(objetoPlantilla.getCodFuncParada1()).concat(PUNTO_COMA);
							break;
					case "E":
							concatenado = concatenado.concat(objetoPlantilla.getFechaInicioParada1().toString()).concat(PUNTO_COMA);
							break;	
					case "G":
							concatenado = concatenado.concat(objetoPlantilla.getFechaFinParada1().toString()).concat(PUNTO_COMA);
							break;
							
					case "I":
							concatenado = concatenado.concat(objetoPlantilla.getCodFuncParada2()).concat(PUNTO_COMA);
							break;
					case "J":
							concatenado = concatenado.concat(objetoPlantilla.getFechaInicioParada2().toString()).concat(PUNTO_COMA);
							break;
					case "L":
							concatenado = concatenado.concat(objetoPlantilla.getFechaFinParada2().toString()).concat(PUNTO_COMA);
							break;
					
					case "N":
							concatenado = concatenado.concat(objetoPlantilla.getCodFuncParada3()).concat(PUNTO_COMA);
							break;
					case "O":
							concatenado = concatenado.concat(objetoPlantilla.getFechaInicioParada3().toString()).concat(PUNTO_COMA);
							break;
					case "Q":
							concatenado = concatenado.concat(objetoPlantilla.getFechaFinParada3().toString().concat(PUNTO_COMA));
							break;
					
					case "S":
							concatenado = concatenado.concat(objetoPlantilla.getCodFuncParada4()).concat(PUNTO_COMA);
							break;
					case "T":
							concatenado = concatenado.concat(objetoPlantilla.getFechaInicioParada4().toString()).concat(PUNTO_COMA);
							break;
					case "V":
							concatenado = concatenado.concat(objetoPlantilla.getFechaFinParada4().toString()).concat(PUNTO_COMA);
							break;
					
					case "X":
							concatenado = concatenado.concat(objetoPlantilla.getCodFuncParada5()).concat(PUNTO_COMA);
							break;
					case "Y":
							concatenado = concatenado.concat(objetoPlantilla.getFechaInicioParada5().toString()).concat(PUNTO_COMA);
							break;
					case "AA":
							concatenado = concatenado.concat(objetoPlantilla.getFechaFinParada5().toString()).concat(PUNTO_COMA);
							break;
					
					case "AC":
							concatenado = concatenado.concat(objetoPlantilla.getCodFuncParada6()).concat(PUNTO_COMA);
							break;
					case "AD":
							concatenado = concatenado.concat(objetoPlantilla.getFechaInicioParada6().toString()).concat(PUNTO_COMA);
							break;
					case "AF":
							concatenado = concatenado.concat(objetoPlantilla.getFechaFinParada6().toString()).concat(PUNTO_COMA);	
							break;
					
					
					case "AH":
							concatenado = concatenado.concat(objetoPlantilla.getContrata()).concat(PUNTO_COMA);
							break;
					case "AI":
							concatenado = concatenado.concat(objetoPlantilla.getNombreOperarios()).concat(PUNTO_COMA);
							break;
					case "AJ":
							concatenado = concatenado.concat(objetoPlantilla.getNumeroOperarios()).concat(PUNTO_COMA);
							break;
					case "BD":
							concatenado = concatenado.concat(objetoPlantilla.getTipoTrabajo()).concat(PUNTO_COMA);
							break;
					case "BE": 
							concatenado = concatenado.concat(objetoPlantilla.getAtribuible()).concat(PUNTO_COMA);
							break;
					case "BF":
							concatenado = concatenado.concat(objetoPlantilla.getAnoPreventivo()).concat(PUNTO_COMA);
							break;
					case "BH":
							concatenado = concatenado.concat(objetoPlantilla.getFallo()).concat(PUNTO_COMA);
							break;
					
					case "BI":
							concatenado = concatenado.concat(objetoPlantilla.getDescripcionFallo()).concat(PUNTO_COMA);
							break;
					case "BJ":
							concatenado = concatenado.concat(objetoPlantilla.getNumExternoOT()).concat(PUNTO_COMA);
							break;
					
					case "BO":
							concatenado = concatenado.concat(objetoPlantilla.getNumSerieNew()).concat(PUNTO_COMA);
							break;
					case "BP":
							concatenado = concatenado.concat(objetoPlantilla.getNumSerieOld()).concat(PUNTO_COMA);
							break;
					case "BQ": 
							concatenado = concatenado.concat(objetoPlantilla.getObservaciones()).concat(PUNTO_COMA);
							break;
					case "BR":
							concatenado = concatenado.concat(objetoPlantilla.getNumOTOcen()).concat(PUNTO_COMA);
							break;
					}
					
				}
				
				lNumNivelAnt = lNumNivel;
				
			}
			
		}
		
		return concatenado;
		
	}
	
	/**
	 * Fetches the description layout for an element through query CENMAN_EM_INTER_GET_PLANTILLA.
	 * It returns the first result set as a Vector of rows, or null when the query system returns
	 * nothing.
	 */
	private static List obtenerCampoExcel(int loIdSecElem, CenManBatchSessionObject object) throws SQLException, InvalidRequest, GcqsQuerySystemException {
		
		Object objQueryValue[][] = new Object[1][1];
		objQueryValue[0][0]    = loIdSecElem;
        Vector vecElem = null;

		List vecQS = CenManVerifications.callQuerySystem(objQueryValue,
				"CENMAN_EM_INTER_GET_PLANTILLA",
				object.getSession().getUser().getName(),
				object.getSession().getLanguage().getLanguageCode(),
				object.getSession().getCountry().getCountryCode(),
				object.getSession().getUser().getId(),
				object.getSession().getProfile().getId(),
				object.getResourceBundle(),
				object.getConnection());
		
		// Only the first result set is used. Its rows are Object arrays read by concatenarCampos.
		if (!vecQS.isEmpty()) {
			vecElem = (Vector)((Vector)vecQS).elementAt(0);
		}
		
		return vecElem;
	}

	/**
	 * Builds the stop list without time-zone conversion. A stop is considered only when both its
	 * dates are present, and it is added to the order only when its functional code resolves to an
	 * element that esHijo accepts as a child of the order's element.
	 */
	private static CenManOrdenTrabajoBean cargarParadas(CenManPlantillaOtsBeanHelper bDataOts, CenManOrdenTrabajoBean bOrdenTrabajo,
			CenManBatchSessionObject object, List lstErrors) 
					throws SQLException, GcqsQuerySystemException, InvalidRequest, CenBusinessRuleException {
		

		CenManOtParadasBean bParadas = null;

		// Parada 1
		if (bDataOts.getFechaInicioParada1() != null && bDataOts.getFechaFinParada1() != null) {
			// An end before the start is an error. Equal dates pass because after() is false for
			// them.
			if(bDataOts.getFechaInicioParada1().after(bDataOts.getFechaFinParada1())) {
				String strError   = "La fecha de fin de la parada 1 debe ser posterior a la fecha de inicio.";
				CenBdiLogMonitor.dataError(strError);
				addError(lstErrors, strError, "FECHA FIN PARADA 1", bDataOts.getFila(), "D", bDataOts.getFechaInicioParada1().toString());
			}
			else {

				// A new stop bean is made for each stop, so the stops added to the order do not
				// share state.
				bParadas = new CenManOtParadasBean();
				bParadas.setFechaInicio(bDataOts.getFechaInicioParada1());
				bParadas.setFechaFin(bDataOts.getFechaFinParada1());
				
				// In this variant a stop with dates but no functional code is not added and
				// reports no error.
				if(bDataOts.getCodFuncParada1() != null) {
					
					
					//buscamos el elemento
					List vParque = CenbdeElementos.search(object.getConnection(), "NOM_FUNCIONAL = '" + literalSql(bDataOts.getCodFuncParada1()) + "'", "");
					if (vParque.isEmpty()) {
	                	String strError   = "El c\u00f3digo funcional de la parada 1 introducido no es v\u00e1lido";
	                	CenBdiLogMonitor.dataError(strError);
	                    addError(lstErrors, strError, "COD FUNC PARADA 1", bDataOts.getFila(), "D", bDataOts.getCodFuncParada1());
	                } else {
	                    long loIdSecElemParque =  ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
	                    
	                    // The stop's element must hang under the OT's element, or under the
	                    // element of an existing OCEN order when the row gives one.
	                    if (validateElementParada(bDataOts.getNumOTOcen(), bOrdenTrabajo.getIdSecElem(), loIdSecElemParque, object)) {
	                    	bParadas.setIdSecElemParada1(loIdSecElemParque);
		              	  
		              	  
		              	    // Realizo el cálculo de las horas
		                    double doDuracion = CenManDatesHelper.calculateNumberOfHours(bDataOts.getFechaInicioParada1(), 
		                                                                                 bDataOts.getFechaFinParada1());
		                    // Duration in hours comes from CenManDatesHelper using the unconverted
		                    // template dates.
		                    bParadas.setDuracion(doDuracion);
		                    bOrdenTrabajo.addLstParada(bParadas);
	                    }
	                    else {
	                    	 String strError   = "El c\u00f3digo funcional de la para 1 introducido no pertenece a la ot";
	                         CenBdiLogMonitor.dataError(strError);
	                         addError(lstErrors, strError, "COD FUNC PARADA 1", bDataOts.getFila(), "D", bDataOts.getCodFuncParada1());
	                    	
	                    }
	                   
	                    
	                }
				}
				

				

				
			}
		}
		
		// Parada 2
		if (bDataOts.getFechaInicioParada2() != null && bDataOts.getFechaFinParada2() != null) {
			if(bDataOts.getFechaInicioParada2().after(bDataOts.getFechaFinParada2())) {
				String strError   = "La fecha de fin de la parada 2 debe ser posterior a la fecha de inicio.";
				CenBdiLogMonitor.dataError(strError);
				addError(lstErrors, strError, "FECHA FIN PARADA 2", bDataOts.getFila(), "H", bDataOts.getFechaInicioParada2().toString());
			}
			else {
				bParadas = new CenManOtParadasBean();
				bParadas.setFechaInicio(bDataOts.getFechaInicioParada2());
				bParadas.setFechaFin(bDataOts.getFechaFinParada2());
				if(bDataOts.getCodFuncParada2() != null) {
					
					
					//buscamos el elemento
					List vParque = CenbdeElementos.search(object.getConnection(), "NOM_FUNCIONAL = '" + literalSql(bDataOts.getCodFuncParada2()) + "'", "");
					if (vParque.isEmpty()) {
	                	String strError   = "El c\u00f3digo funcional de la parada 2 introducido no es v\u00e1lido";
	                	CenBdiLogMonitor.dataError(strError);
	                    addError(lstErrors, strError, "COD FUNC PARADA 2", bDataOts.getFila(), "I", bDataOts.getCodFuncParada2());
	                } else {
	                    long loIdSecElemParque =  ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
	                    
	                    if (validateElementParada(bDataOts.getNumOTOcen(), bOrdenTrabajo.getIdSecElem(), loIdSecElemParque, object)) {
	                    	bParadas.setIdSecElemParada2(loIdSecElemParque);
		              	  
		              	  
		              	    // Realizo el cálculo de las horas
		                    double doDuracion = CenManDatesHelper.calculateNumberOfHours(bDataOts.getFechaInicioParada2(), 
		                                                                                 bDataOts.getFechaFinParada2());
		                    bParadas.setDuracion(doDuracion);
		                    bOrdenTrabajo.addLstParada(bParadas);
	                    }
	                    else {
	                    	 String strError   = "El c\u00f3digo funcional de la parada 2 introducido no pertenece a la ot";
	                         CenBdiLogMonitor.dataError(strError);
	                         addError(lstErrors, strError, "COD FUNC PARADA 2", bDataOts.getFila(), "I", bDataOts.getCodFuncParada2());
	                    	
	                    }
	                   
	                    
	                }
				}
				

			}
		}
		
		//Parada 3
		if (bDataOts.getFechaInicioParada3() != null && bDataOts.getFechaFinParada3() != null) {
			if(bDataOts.getFechaInicioParada3().after(bDataOts.getFechaFinParada3())) {
				String strError   = "La fecha de fin de la parada 3 debe ser posterior a la fecha de inicio.";
				CenBdiLogMonitor.dataError(strError);
				addError(lstErrors, strError, "FECHA FIN PARADA 3", bDataOts.getFila(), "L", bDataOts.getFechaInicioParada3().toString());
			}
			else {
				bParadas = new CenManOtParadasBean();
				bParadas.setFechaInicio(bDataOts.getFechaInicioParada3());
				bParadas.setFechaFin(bDataOts.getFechaFinParada3());
				if(bDataOts.getCodFuncParada3() != null) {
					
					
					//buscamos el elemento
					List vParque = CenbdeElementos.search(object.getConnection(), "NOM_FUNCIONAL = '" + literalSql(bDataOts.getCodFuncParada3()) + "'", "");
					if (vParque.isEmpty()) {
	                	String strError   = "El c\u00f3digo funcional de la parada 3 introducido no es v\u00e1lido";
	                	CenBdiLogMonitor.dataError(strError);
	                    addError(lstErrors, strError, "COD FUNC PARADA 3", bDataOts.getFila(), "N", bDataOts.getCodFuncParada3());
	                } else {
	                    long loIdSecElemParque =  ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
	                    
	                    if (validateElementParada(bDataOts.getNumOTOcen(), bOrdenTrabajo.getIdSecElem(), loIdSecElemParque, object)) {
	                    	bParadas.setIdSecElemParada3(loIdSecElemParque);
		              	  
		              	  
		                  // Realizo el cálculo de las horas
		                    double doDuracion = CenManDatesHelper.calculateNumberOfHours(bDataOts.getFechaInicioParada3(), 
		                                                                                 bDataOts.getFechaFinParada3());
		                    bParadas.setDuracion(doDuracion);
		                    bOrdenTrabajo.addLstParada(bParadas);
	                    }
	                    else {
	                    	 String strError   = "El c\u00f3digo funcional de la parada 3 introducido no pertenece a la ot";
	                         CenBdiLogMonitor.dataError(strError);
	                         addError(lstErrors, strError, "COD FUNC PARADA 3", bDataOts.getFila(), "N", bDataOts.getCodFuncParada3());
	                    	
	                    }
	                   
	                    
	                }
				}
				

			}
		}
		
		//Parada 4
		if (bDataOts.getFechaInicioParada4() != null && bDataOts.getFechaFinParada4() != null) {
			if(bDataOts.getFechaInicioParada4().after(bDataOts.getFechaFinParada4())) {
				String strError   = "La fecha de fin de la parada 4 debe ser posterior a la fecha de inicio.";
				CenBdiLogMonitor.dataError(strError);
				addError(lstErrors, strError, "FECHA FIN PARADA 4", bDataOts.getFila(), "P", bDataOts.getFechaInicioParada4().toString());
			}
			else {
				bParadas = new CenManOtParadasBean();
				bParadas.setFechaInicio(bDataOts.getFechaInicioParada4());
				bParadas.setFechaFin(bDataOts.getFechaFinParada4());
				if(bDataOts.getCodFuncParada4() != null) {
					
					
					//buscamos el elemento
					List vParque = CenbdeElementos.search(object.getConnection(), "NOM_FUNCIONAL = '" + literalSql(bDataOts.getCodFuncParada4()) + "'", "");
					if (vParque.isEmpty()) {
	                	String strError   = "El c\u00f3digo funcional de la parada 4 introducido no es v\u00e1lido";
	                	CenBdiLogMonitor.dataError(strError);
	                    addError(lstErrors, strError, "COD FUNC PARADA 4", bDataOts.getFila(), "S", bDataOts.getCodFuncParada4());
	                } else {
	                    long loIdSecElemParque =  ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
	                    
	                    if (validateElementParada(bDataOts.getNumOTOcen(), bOrdenTrabajo.getIdSecElem(), loIdSecElemParque, object)) {
	                    	bParadas.setIdSecElemParada4(loIdSecElemParque);
		              	  
		              	  
			              // Realizo el cálculo de las horas
			              double doDuracion = CenManDatesHelper.calculateNumberOfHours(bDataOts.getFechaInicioParada4(), 
		                                                                                 bDataOts.getFechaFinParada4());
			              bParadas.setDuracion(doDuracion);
			              bOrdenTrabajo.addLstParada(bParadas);
	                    }
	                    else {
	                    	 String strError   = "El c\u00f3digo funcional de la parada 4 introducido no pertenece a la ot";
	                         CenBdiLogMonitor.dataError(strError);
	                         addError(lstErrors, strError, "COD FUNC PARADA 4", bDataOts.getFila(), "S", bDataOts.getCodFuncParada4());
	                    	
	                    }
	                   
	                    
	                }
				}
				

			}
		}
		
		//Parada 5
		if (bDataOts.getFechaInicioParada5() != null && bDataOts.getFechaFinParada5() != null) {
			if(bDataOts.getFechaInicioParada5().after(bDataOts.getFechaFinParada5())) {
				String strError   = "La fecha de fin de la parada 5 debe ser posterior a la fecha de inicio.";
				CenBdiLogMonitor.dataError(strError);
				addError(lstErrors, strError, "FECHA FIN PARADA 5", bDataOts.getFila(), "T", bDataOts.getFechaInicioParada5().toString());
			}
			else {
				bParadas = new CenManOtParadasBean();
				bParadas.setFechaInicio(bDataOts.getFechaInicioParada5());
				bParadas.setFechaFin(bDataOts.getFechaFinParada5());
				if(bDataOts.getCodFuncParada5() != null) {
					
					
					//buscamos el elemento
					List vParque = CenbdeElementos.search(object.getConnection(), "NOM_FUNCIONAL = '" + literalSql(bDataOts.getCodFuncParada5()) + "'", "");
					if (vParque.isEmpty()) {
	                	String strError   = "El c\u00f3digo funcional de la parada 5 introducido no es v\u00e1lido";
	                	CenBdiLogMonitor.dataError(strError);
	                    addError(lstErrors, strError, "COD FUNC PARADA 5", bDataOts.getFila(), "X", bDataOts.getCodFuncParada5());
	                } else {
	                    long loIdSecElemParque =  ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
	                    
	                    if (validateElementParada(bDataOts.getNumOTOcen(), bOrdenTrabajo.getIdSecElem(), loIdSecElemParque, object)) {
	                    	bParadas.setIdSecElemParada5(loIdSecElemParque);
		              	  
		              	  
		              	    // Realizo el cálculo de las horas
		                    double doDuracion = CenManDatesHelper.calculateNumberOfHours(bDataOts.getFechaInicioParada5(), 
		                                                                                 bDataOts.getFechaFinParada5());
		                    bParadas.setDuracion(doDuracion);
		                    bOrdenTrabajo.addLstParada(bParadas);
	                    }
	                    else {
	                    	 String strError   = "El c\u00f3digo funcional de la parada 5 introducido no pertenece a la ot";
	                         CenBdiLogMonitor.dataError(strError);
	                         addError(lstErrors, strError, "COD FUNC PARADA 5", bDataOts.getFila(), "X", bDataOts.getCodFuncParada5());
	                    	
	                    }
	                   
	                    
	                }
				}
				

			}
		}
		
		//Parada 6
		if (bDataOts.getFechaInicioParada6() != null && bDataOts.getFechaFinParada6() != null) {
			if(bDataOts.getFechaInicioParada6().after(bDataOts.getFechaFinParada6())) {
				String strError   = "La fecha de fin de la parada 6 debe ser posterior a la fecha de inicio.";
				CenBdiLogMonitor.dataError(strError);
				addError(lstErrors, strError, "FECHA FIN PARADA 6", bDataOts.getFila(), "X", bDataOts.getFechaInicioParada6().toString());
			}
			else {
				bParadas = new CenManOtParadasBean();
				bParadas.setFechaInicio(bDataOts.getFechaInicioParada6());
				bParadas.setFechaFin(bDataOts.getFechaFinParada6());
				if(bDataOts.getCodFuncParada6() != null) {
					
					
					//buscamos el elemento
					List vParque = CenbdeElementos.search(object.getConnection(), "NOM_FUNCIONAL = '" + literalSql(bDataOts.getCodFuncParada6()) + "'", "");
					if (vParque.isEmpty()) {
	                	String strError   = "El c\u00f3digo funcional de la parada 6 introducido no es v\u00e1lido";
	                	CenBdiLogMonitor.dataError(strError);
	                    addError(lstErrors, strError, "COD FUNC PARADA 6", bDataOts.getFila(), "AC", bDataOts.getCodFuncParada6());
	                } else {
	                    long loIdSecElemParque =  ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
	                    
	                    if (validateElementParada(bDataOts.getNumOTOcen(), bOrdenTrabajo.getIdSecElem(), loIdSecElemParque, object)) {
	                    	bParadas.setIdSecElemParada6(loIdSecElemParque);
		              	  
		              	    
		              	    // Realizo el cálculo de las horas
		                    double doDuracion = CenManDatesHelper.calculateNumberOfHours(bDataOts.getFechaInicioParada6(), 
		                                                                                 bDataOts.getFechaFinParada6());
		                    bParadas.setDuracion(doDuracion);
		                    bOrdenTrabajo.addLstParada(bParadas);
	                    }
	                    else {
	                    	 String strError   = "El c\u00f3digo funcional de la parada 6 introducido no pertenece a la ot";
	                         CenBdiLogMonitor.dataError(strError);
	                         addError(lstErrors, strError, "COD FUNC PARADA 6", bDataOts.getFila(), "AC", bDataOts.getCodFuncParada6());
	                    	
	                    }
	                   
	                    
	                }
				}
				

			}
		}
		

		return bOrdenTrabajo;
	}
	
	/**
	 * Derives the real start, the real end and the state. A later restart date clears any earlier
	 * end, so only the end of the last run counts. The state is "requested" with no dates,
	 * "executing" with a start, and "done" once an end is set.
	 */
	private static CenManOrdenTrabajoBean checkFechaReal(CenManPlantillaOtsBeanHelper bDataOts, CenManOrdenTrabajoBean bOrdenTrabajo) throws CenBusinessRuleException {

		String strEstadoOt = null;
	
		
		Timestamp dtFecRealIni = null;
		Timestamp dtFecRealFin = null;
		
		strEstadoOt = CenManShared.getManOtEstadoSolic();
		
		if(bDataOts.getFechaRealInicio() != null) {
			dtFecRealIni = bDataOts.getFechaRealInicio();
		}
		// Example: end 1 given with no restart 2 sets the end. If restart 2 is also given, the end
		// is cleared, so without end 2 the OT stays executing.
		if(bDataOts.getFechaRealFin1() != null && bDataOts.getFechaRealIni2() == null) {
			dtFecRealFin = bDataOts.getFechaRealFin1();
		}
		if(bDataOts.getFechaRealIni2() != null) {
			dtFecRealFin=null;
		}
		if(bDataOts.getFechaRealFin2() != null) {
			dtFecRealFin = bDataOts.getFechaRealFin2();
			if(bDataOts.getFechaRealIni3() == null) {
				dtFecRealFin = bDataOts.getFechaRealFin2();
			}			
		}
		if(bDataOts.getFechaRealIni3() != null){
			dtFecRealFin = null;
		}
		if(bDataOts.getFechaRealFin3() != null && bDataOts.getFechaRealIni4() == null) {
			dtFecRealFin = bDataOts.getFechaRealFin3();
		}
		if( bDataOts.getFechaRealIni4() != null) {
			dtFecRealFin=null;
		}
		if( bDataOts.getFechaRealFin4() != null) {
			dtFecRealFin = bDataOts.getFechaRealFin4();
		}
		if(bDataOts.getFechaRealIni5()!=null) {
			dtFecRealFin=null;
		}
		if(bDataOts.getFechaRealFin5()!=null) {
			dtFecRealFin= bDataOts.getFechaRealFin5();
		}
		if(bDataOts.getFechaRealIni6()!=null) {
			dtFecRealFin=null;
		}
		if(bDataOts.getFechaRealFin6()!=null) {
			dtFecRealFin= bDataOts.getFechaRealFin6();
		}
		
		
		
		// The end check runs after the start check, so when both dates exist the state ends as
		// "done".
		if (dtFecRealIni != null) {
			bOrdenTrabajo.setDaFechaRealInicio(dtFecRealIni);

			strEstadoOt = CenManShared.getManOtEstadoEjec();
		}
		
		if (dtFecRealFin != null) {
			bOrdenTrabajo.setDaFechaRealFin(dtFecRealFin);

			strEstadoOt = CenManShared.getManOtEstadoReali();
		}
		bOrdenTrabajo.setEstadoOt(strEstadoOt);
		
		
		
		return bOrdenTrabajo;
	}
	
	/**
	 * Time-zone variant of cargarParadas. Stop dates are converted to server time before they are
	 * stored and before the duration is computed. A stop with dates but no functional code is
	 * reported as an error.
	 */
	private static CenManOrdenTrabajoBean cargarParadasTimeZone(CenManPlantillaOtsBeanHelper bDataOts, CenManOrdenTrabajoBean bOrdenTrabajo,
			CenBdiTimeZoneHelper timeZoneHelper, long loIdZonaHoraria,
			CenManBatchSessionObject object, List lstErrors) 
					throws SQLException, GcqsQuerySystemException, InvalidRequest, CenBusinessRuleException {
		

		CenManOtParadasBean bParadas = null;
		Date                  daFechaParadaIni      = null;
	    Date                  daFechaParadaFin       = null;

		// Parada 1
		if (bDataOts.getFechaInicioParada1() != null && bDataOts.getFechaFinParada1() != null) {
			if(bDataOts.getFechaInicioParada1().after(bDataOts.getFechaFinParada1())) {
				String strError   = "La fecha de fin de la parada 1 debe ser posterior a la fecha de inicio.";
				CenBdiLogMonitor.dataError(strError);
				addError(lstErrors, strError, "FECHA FIN PARADA 1", bDataOts.getFila(), "D", bDataOts.getFechaInicioParada1().toString());
			}
			else {

				// Conversion uses the zone id found for the turbine's element. A zone id of 0 is
				// passed on unchanged when no zone was found.
				daFechaParadaIni = timeZoneHelper.convertToServerDateByIdTimeZone(new Date(bDataOts.getFechaInicioParada1().getTime()), loIdZonaHoraria);
				daFechaParadaFin = timeZoneHelper.convertToServerDateByIdTimeZone(new Date(bDataOts.getFechaFinParada1().getTime()), loIdZonaHoraria);
				
				bParadas = new CenManOtParadasBean();
				
				bParadas.setFechaInicio(new Timestamp(daFechaParadaIni.getTime()));
				bParadas.setFechaFin(new Timestamp(daFechaParadaFin.getTime()));
				
				if(bDataOts.getCodFuncParada1() != null) {
					
					
					//buscamos el elemento
					List vParque = CenbdeElementos.search(object.getConnection(), "COD_FUNCIONAL = '" + literalSql(bDataOts.getCodFuncParada1()) + "'", "");
					// This variant matches the stop's functional code against COD_FUNCIONAL, while
					// cargarParadas matches NOM_FUNCIONAL.
					if (vParque.isEmpty()) {
	                	String strError   = "El c\u00f3digo funcional de la parada 1 introducido no es v\u00e1lido";
	                	CenBdiLogMonitor.dataError(strError);
	                    addError(lstErrors, strError, "COD FUNC PARADA 1", bDataOts.getFila(), "D", bDataOts.getCodFuncParada1());
	                } else {
	                    long loIdSecElemParque =  ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
	                    
	                    if (validateElementParada(bDataOts.getNumOTOcen(), bOrdenTrabajo.getIdSecElem(), loIdSecElemParque, object)) {
	                    	bParadas.setIdSecElemParada1(loIdSecElemParque);
		              	  
		              	  
		              	    // Realizo el cálculo de las horas
		                    double doDuracion = CenManDatesHelper.calculateNumberOfHours(daFechaParadaIni, 
		                                                                                 daFechaParadaFin);
		                    bParadas.setDuracion(doDuracion);
		                    bOrdenTrabajo.addLstParada(bParadas);
	                    }
	                    else {
	                    	 String strError   = "El c\u00f3digo funcional de la parada 1 introducido no pertenece a la ot";
	                         CenBdiLogMonitor.dataError(strError);
	                         addError(lstErrors, strError, "COD FUNC PARADA 1", bDataOts.getFila(), "D", bDataOts.getCodFuncParada1());
	                    	
	                    }
	                   
	                    
	                }
				}
				else {
                	// Here a functional code is mandatory for any stop that has both dates.
                	String strError   = "El c\u00f3digo funcional de la parada 1 es obligatorio";
                	CenBdiLogMonitor.dataError(strError);
                    addError(lstErrors, strError, "COD FUNC PARADA 1", bDataOts.getFila(), "D", bDataOts.getCodFuncParada1());
				}
				

				
			}
		}
		
		// Parada 2
		if (bDataOts.getFechaInicioParada2() != null && bDataOts.getFechaFinParada2() != null) {
			if(bDataOts.getFechaInicioParada2().after(bDataOts.getFechaFinParada2())) {
				String strError   = "La fecha de fin de la parada 2 debe ser posterior a la fecha de inicio.";
				CenBdiLogMonitor.dataError(strError);
				addError(lstErrors, strError, "FECHA FIN PARADA 2", bDataOts.getFila(), "H", bDataOts.getFechaInicioParada2().toString());
			}
			else {
				
				daFechaParadaIni = timeZoneHelper.convertToServerDateByIdTimeZone(new Date(bDataOts.getFechaInicioParada2().getTime()), loIdZonaHoraria);
				daFechaParadaFin = timeZoneHelper.convertToServerDateByIdTimeZone(new Date(bDataOts.getFechaFinParada2().getTime()), loIdZonaHoraria);
				
				bParadas = new CenManOtParadasBean();
				
				bParadas.setFechaInicio(new Timestamp(daFechaParadaIni.getTime()));
				bParadas.setFechaFin(new Timestamp(daFechaParadaFin.getTime()));
				if(bDataOts.getCodFuncParada2() != null) {
					
					
					//buscamos el elemento
					List vParque = CenbdeElementos.search(object.getConnection(), "COD_FUNCIONAL = '" + literalSql(bDataOts.getCodFuncParada2()) + "'", "");
					if (vParque.isEmpty()) {
	                	String strError   = "El c\u00f3digo funcional de la parada 2 introducido no es v\u00e1lido";
	                	CenBdiLogMonitor.dataError(strError);
	                    addError(lstErrors, strError, "COD FUNC PARADA 2", bDataOts.getFila(), "I", bDataOts.getCodFuncParada2());
	                } else {
	                    long loIdSecElemParque =  ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
	                    
	                    if (validateElementParada(bDataOts.getNumOTOcen(), bOrdenTrabajo.getIdSecElem(), loIdSecElemParque, object)) {
	                    	bParadas.setIdSecElemParada2(loIdSecElemParque);
		              	  
		              	  
		              	    // Realizo el cálculo de las horas
		                    double doDuracion = CenManDatesHelper.calculateNumberOfHours(daFechaParadaIni, 
		                                                                                 daFechaParadaFin);
		                    bParadas.setDuracion(doDuracion);
		                    bOrdenTrabajo.addLstParada(bParadas);
	                    }
	                    else {
	                    	 String strError   = "El c\u00f3digo funcional de la parada 2 introducido no pertenece a la ot";
	                         CenBdiLogMonitor.dataError(strError);
	                         addError(lstErrors, strError, "COD FUNC PARADA 2", bDataOts.getFila(), "I", bDataOts.getCodFuncParada2());
	                    	
	                    }
	                   
	                    
	                }
				}
				else {
                	String strError   = "El c\u00f3digo funcional de la parada 2 es obligatorio";
                	CenBdiLogMonitor.dataError(strError);
                    addError(lstErrors, strError, "COD FUNC PARADA 2", bDataOts.getFila(), "I", bDataOts.getCodFuncParada2());
				}
				
				

			}
		}
		
		//Parada 3
		if (bDataOts.getFechaInicioParada3() != null && bDataOts.getFechaFinParada3() != null) {
			if(bDataOts.getFechaInicioParada3().after(bDataOts.getFechaFinParada3())) {
				String strError   = "La fecha de fin de la parada 3 debe ser posterior a la fecha de inicio.";
				CenBdiLogMonitor.dataError(strError);
				addError(lstErrors, strError, "FECHA FIN PARADA 3", bDataOts.getFila(), "L", bDataOts.getFechaInicioParada3().toString());
			}
			else {
				
				daFechaParadaIni = timeZoneHelper.convertToServerDateByIdTimeZone(new Date(bDataOts.getFechaInicioParada3().getTime()), loIdZonaHoraria);
				daFechaParadaFin = timeZoneHelper.convertToServerDateByIdTimeZone(new Date(bDataOts.getFechaFinParada3().getTime()), loIdZonaHoraria);
				
				bParadas = new CenManOtParadasBean();
				
				bParadas.setFechaInicio(new Timestamp(daFechaParadaIni.getTime()));
				bParadas.setFechaFin(new Timestamp(daFechaParadaFin.getTime()));
				if(bDataOts.getCodFuncParada3() != null) {
					
					
					//buscamos el elemento
					List vParque = CenbdeElementos.search(object.getConnection(), "COD_FUNCIONAL = '" + literalSql(bDataOts.getCodFuncParada3()) + "'", "");
					if (vParque.isEmpty()) {
	                	String strError   = "El c\u00f3digo funcional de la parada 3 introducido no es v\u00e1lido";
	                	CenBdiLogMonitor.dataError(strError);
	                    addError(lstErrors, strError, "COD FUNC PARADA 3", bDataOts.getFila(), "N", bDataOts.getCodFuncParada3());
	                } else {
	                    long loIdSecElemParque =  ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
	                    
	                    if (validateElementParada(bDataOts.getNumOTOcen(), bOrdenTrabajo.getIdSecElem(), loIdSecElemParque, object)) {
	                    	bParadas.setIdSecElemParada3(loIdSecElemParque);
		              	  
		              	  
		                    // Realizo el cálculo de las horas
		                    double doDuracion = CenManDatesHelper.calculateNumberOfHours(daFechaParadaIni, 
		                                                                                 daFechaParadaFin);
		                    bParadas.setDuracion(doDuracion);
		                    bOrdenTrabajo.addLstParada(bParadas);
	                    }
	                    else {
	                    	 String strError   = "El c\u00f3digo funcional de la parada 3 introducido no pertenece a la ot";
	                         CenBdiLogMonitor.dataError(strError);
	                         addError(lstErrors, strError, "COD FUNC PARADA 3", bDataOts.getFila(), "N", bDataOts.getCodFuncParada3());
	                    	
	                    }
	                   
	                    
	                }
				}
				else {
                	String strError   = "El c\u00f3digo funcional de la parada 3 es obligatorio";
                	CenBdiLogMonitor.dataError(strError);
                    addError(lstErrors, strError, "COD FUNC PARADA 3", bDataOts.getFila(), "N", bDataOts.getCodFuncParada3());
				}
				

			}
		}
		
		//Parada 4
		if (bDataOts.getFechaInicioParada4() != null && bDataOts.getFechaFinParada4() != null) {
			if(bDataOts.getFechaInicioParada4().after(bDataOts.getFechaFinParada4())) {
				String strError   = "La fecha de fin de la parada 4 debe ser posterior a la fecha de inicio.";
				CenBdiLogMonitor.dataError(strError);
				addError(lstErrors, strError, "FECHA FIN PARADA 4", bDataOts.getFila(), "P", bDataOts.getFechaInicioParada4().toString());
			}
			else {
				
				
				daFechaParadaIni = timeZoneHelper.convertToServerDateByIdTimeZone(new Date(bDataOts.getFechaInicioParada4().getTime()), loIdZonaHoraria);
				daFechaParadaFin = timeZoneHelper.convertToServerDateByIdTimeZone(new Date(bDataOts.getFechaFinParada4().getTime()), loIdZonaHoraria);
				
				bParadas = new CenManOtParadasBean();
				
				bParadas.setFechaInicio(new Timestamp(daFechaParadaIni.getTime()));
				bParadas.setFechaFin(new Timestamp(daFechaParadaFin.getTime()));
				
				if(bDataOts.getCodFuncParada4() != null) {
					
					
					//buscamos el elemento
					List vParque = CenbdeElementos.search(object.getConnection(), "COD_FUNCIONAL = '" + literalSql(bDataOts.getCodFuncParada4()) + "'", "");
					if (vParque.isEmpty()) {
	                	String strError   = "El c\u00f3digo funcional de la parada 4 introducido no es v\u00e1lido";
	                	CenBdiLogMonitor.dataError(strError);
	                    addError(lstErrors, strError, "COD FUNC PARADA 4", bDataOts.getFila(), "S", bDataOts.getCodFuncParada4());
	                } else {
	                    long loIdSecElemParque =  ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
	                    
	                    if (validateElementParada(bDataOts.getNumOTOcen(), bOrdenTrabajo.getIdSecElem(), loIdSecElemParque, object)) {
	                    	bParadas.setIdSecElemParada4(loIdSecElemParque);
		              	  
		              	  
			              // Realizo el cálculo de las horas
			              double doDuracion = CenManDatesHelper.calculateNumberOfHours(daFechaParadaIni, 
		                                                                                 daFechaParadaFin);
			              bParadas.setDuracion(doDuracion);
			              bOrdenTrabajo.addLstParada(bParadas);
	                    }
	                    else {
	                    	 String strError   = "El c\u00f3digo funcional de la parada 4 introducido no pertenece a la ot";
	                         CenBdiLogMonitor.dataError(strError);
	                         addError(lstErrors, strError, "COD FUNC PARADA 4", bDataOts.getFila(), "S", bDataOts.getCodFuncParada4());
	                    	
	                    }
	                   
	                    
	                }
				}
				else {
					
					String strError   = "El c\u00f3digo funcional de la parada 4 es obligatorio";
					CenBdiLogMonitor.dataError(strError);
					addError(lstErrors, strError, "COD FUNC PARADA 4", bDataOts.getFila(), "S", bDataOts.getCodFuncParada4());
				}
				

			}
		}
		
		//Parada 5
		if (bDataOts.getFechaInicioParada5() != null && bDataOts.getFechaFinParada5() != null) {
			if(bDataOts.getFechaInicioParada5().after(bDataOts.getFechaFinParada5())) {
				String strError   = "La fecha de fin de la parada 5 debe ser posterior a la fecha de inicio.";
				CenBdiLogMonitor.dataError(strError);
				addError(lstErrors, strError, "FECHA FIN PARADA 5", bDataOts.getFila(), "T", bDataOts.getFechaInicioParada5().toString());
			}
			else {
				
				daFechaParadaIni = timeZoneHelper.convertToServerDateByIdTimeZone(new Date(bDataOts.getFechaInicioParada5().getTime()), loIdZonaHoraria);
				daFechaParadaFin = timeZoneHelper.convertToServerDateByIdTimeZone(new Date(bDataOts.getFechaFinParada5().getTime()), loIdZonaHoraria);
				
				bParadas = new CenManOtParadasBean();
				
				bParadas.setFechaInicio(new Timestamp(daFechaParadaIni.getTime()));
				bParadas.setFechaFin(new Timestamp(daFechaParadaFin.getTime()));
				
				if(bDataOts.getCodFuncParada5() != null) {
					
					
					//buscamos el elemento
					List vParque = CenbdeElementos.search(object.getConnection(), "COD_FUNCIONAL = '" + literalSql(bDataOts.getCodFuncParada5()) + "'", "");
					if (vParque.isEmpty()) {
	                	String strError   = "El c\u00f3digo funcional de la parada 5 introducido no es v\u00e1lido";
	                	CenBdiLogMonitor.dataError(strError);
	                    addError(lstErrors, strError, "COD FUNC PARADA 5", bDataOts.getFila(), "X", bDataOts.getCodFuncParada5());
	                } else {
	                    long loIdSecElemParque =  ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
	                    
	                    if (validateElementParada(bDataOts.getNumOTOcen(), bOrdenTrabajo.getIdSecElem(), loIdSecElemParque, object)) {
	                    	bParadas.setIdSecElemParada5(loIdSecElemParque);
		              	  
		              	  
		              	    // Realizo el cálculo de las horas
		                    double doDuracion = CenManDatesHelper.calculateNumberOfHours(daFechaParadaIni, 
		                                                                                 daFechaParadaFin);
		                    bParadas.setDuracion(doDuracion);
		                    bOrdenTrabajo.addLstParada(bParadas);
	                    }
	                    else {
	                    	 String strError   = "El c\u00f3digo funcional de la parada 5 introducido no pertenece a la ot";
	                         CenBdiLogMonitor.dataError(strError);
	                         addError(lstErrors, strError, "COD FUNC PARADA 5", bDataOts.getFila(), "X", bDataOts.getCodFuncParada5());
	                    	
	                    }
	                   
	                    
	                }
				}
				else {
					
					String strError   = "El c\u00f3digo funcional de la parada 5 es obligatorio";
					CenBdiLogMonitor.dataError(strError);
					addError(lstErrors, strError, "COD FUNC PARADA 5", bDataOts.getFila(), "X", bDataOts.getCodFuncParada5());
				}
				

			}
		}
		
		//Parada 6
		if (bDataOts.getFechaInicioParada6() != null && bDataOts.getFechaFinParada6() != null) {
			if(bDataOts.getFechaInicioParada6().after(bDataOts.getFechaFinParada6())) {
				String strError   = "La fecha de fin de la parada 6 debe ser posterior a la fecha de inicio.";
				CenBdiLogMonitor.dataError(strError);
				addError(lstErrors, strError, "FECHA FIN PARADA 6", bDataOts.getFila(), "X", bDataOts.getFechaInicioParada6().toString());
			}
			else {
				
				daFechaParadaIni = timeZoneHelper.convertToServerDateByIdTimeZone(new Date(bDataOts.getFechaInicioParada6().getTime()), loIdZonaHoraria);
				daFechaParadaFin = timeZoneHelper.convertToServerDateByIdTimeZone(new Date(bDataOts.getFechaFinParada6().getTime()), loIdZonaHoraria);
				
				bParadas = new CenManOtParadasBean();
				
				bParadas.setFechaInicio(new Timestamp(daFechaParadaIni.getTime()));
				bParadas.setFechaFin(new Timestamp(daFechaParadaFin.getTime()));		
				
				if(bDataOts.getCodFuncParada6() != null) {
					
					
					//buscamos el elemento
					List vParque = CenbdeElementos.search(object.getConnection(), "COD_FUNCIONAL = '" + literalSql(bDataOts.getCodFuncParada6()) + "'", "");
					if (vParque.isEmpty()) {
	                	String strError   = "El c\u00f3digo funcional de la parada 6 introducido no es v\u00e1lido";
	                	CenBdiLogMonitor.dataError(strError);
	                    addError(lstErrors, strError, "COD FUNC PARADA 6", bDataOts.getFila(), "AC", bDataOts.getCodFuncParada6());
	                } else {
	                    long loIdSecElemParque =  ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
	                    
	                    if (validateElementParada(bDataOts.getNumOTOcen(), bOrdenTrabajo.getIdSecElem(), loIdSecElemParque, object)) {
	                    	bParadas.setIdSecElemParada6(loIdSecElemParque);
		              	  
		              	    
		              	    // Realizo el cálculo de las horas
		                    double doDuracion = CenManDatesHelper.calculateNumberOfHours(daFechaParadaIni, 
		                                                                                 daFechaParadaFin);
		                    bParadas.setDuracion(doDuracion);
		                    bOrdenTrabajo.addLstParada(bParadas);
	                    }
	                    else {
	                    	 String strError   = "El c\u00f3digo funcional de la parada 6 introducido no pertenece a la ot";
	                         CenBdiLogMonitor.dataError(strError);
	                         addError(lstErrors, strError, "COD FUNC PARADA 6", bDataOts.getFila(), "AC", bDataOts.getCodFuncParada6());
	                    	
	                    }
	                   
	                    
	                }
				}
				else {
					
					String strError   = "El c\u00f3digo funcional de la parada 6 es obligatorio";
					CenBdiLogMonitor.dataError(strError);
					addError(lstErrors, strError, "COD FUNC PARADA 6", bDataOts.getFila(), "AC", bDataOts.getCodFuncParada6());
				}
				
				

			}
		}
		

		return bOrdenTrabajo;
	}
	
	/**
	 * Returns the time-zone id of a node from query CENBDI_COMUN_CONSULTA_TIMEZONE_BY_NODE, or 0
	 * when no row or value comes back.
	 */
	private static long obtainIdZonaHoraria(long loIdSecElem, CenManBatchSessionObject object) throws SQLException, InvalidRequest, GcqsQuerySystemException{
		
		Object objQueryValue[][] = new Object[1][1];
		objQueryValue[0][0] = loIdSecElem;
		long loIdTimeZone = 0;
		
		List vecQS = CenManVerifications.callQuerySystem(objQueryValue, "CENBDI_COMUN_CONSULTA_TIMEZONE_BY_NODE",
		                                                 object.getSession().getUser().getName(), object.getSession().getLanguage().getLanguageCode(),
		                                                 object.getSession().getCountry().getCountryCode(), object.getSession().getUser().getId(),
		                                                 object.getSession().getProfile().getId(), object.getResourceBundle(), object.getConnection());

		if (!vecQS.isEmpty()) {

		    List    vecElem = (Vector)((Vector)vecQS).elementAt(0);

		    if (!vecElem.isEmpty()) {
		        
		    	Object objRow[] = (Object[])((Vector)vecElem).elementAt(0);
		    	
		    	// The first column of the first row holds the id. It is parsed from its string
		    	// form, so any numeric type works.
		    	if (objRow != null && objRow[0] != null) {
		    		loIdTimeZone = Long.valueOf(String.valueOf(objRow[0]));
		    	}
		    }
		}

		return loIdTimeZone;
		
	}
	
	
	/**
	 * Same end-date and state rules as checkFechaReal. The chosen start and end are converted from
	 * the node's zone to server time before being stored on the order.
	 */
	private static CenManOrdenTrabajoBean checkFechaRealTimeZone(CenManPlantillaOtsBeanHelper bDataOts, CenManOrdenTrabajoBean bOrdenTrabajo,
			CenBdiTimeZoneHelper timeZoneHelper, long loIdZonaHoraria) throws CenBusinessRuleException {

		String strEstadoOt = null;
	
		
		Timestamp dtFecRealIni = null;
		Timestamp dtFecRealFin = null;
		
		
		strEstadoOt = CenManShared.getManOtEstadoSolic();
		
		if(bDataOts.getFechaRealInicio() != null) {
			dtFecRealIni = bDataOts.getFechaRealInicio();
		}
		if(bDataOts.getFechaRealFin1() != null && bDataOts.getFechaRealIni2() == null) {
			dtFecRealFin = bDataOts.getFechaRealFin1();
		}
		if(bDataOts.getFechaRealIni2() != null) {
			dtFecRealFin=null;
		}
		if(bDataOts.getFechaRealFin2() != null) {
			dtFecRealFin = bDataOts.getFechaRealFin2();
			if(bDataOts.getFechaRealIni3() == null) {
				dtFecRealFin = bDataOts.getFechaRealFin2();
			}			
		}
		if(bDataOts.getFechaRealIni3() != null){
			dtFecRealFin = null;
		}
		if(bDataOts.getFechaRealFin3() != null && bDataOts.getFechaRealIni4() == null) {
			dtFecRealFin = bDataOts.getFechaRealFin3();
		}
		if( bDataOts.getFechaRealIni4() != null) {
			dtFecRealFin=null;
		}
		if( bDataOts.getFechaRealFin4() != null) {
			dtFecRealFin = bDataOts.getFechaRealFin4();
		}
		if(bDataOts.getFechaRealIni5()!=null) {
			dtFecRealFin=null;
		}
		if(bDataOts.getFechaRealFin5()!=null) {
			dtFecRealFin= bDataOts.getFechaRealFin5();
		}
		if(bDataOts.getFechaRealIni6()!=null) {
			dtFecRealFin=null;
		}
		if(bDataOts.getFechaRealFin6()!=null) {
			dtFecRealFin= bDataOts.getFechaRealFin6();
		}
		
		Date daFechaRealIni = null;
		Date daFechaRealFin = null;
		
		if (dtFecRealIni != null) {
			
			// Only the final start and end are converted; the dates discarded by the restart rules
			// are never converted.
			daFechaRealIni = timeZoneHelper.convertToServerDateByIdTimeZone(new Date(dtFecRealIni.getTime()), loIdZonaHoraria);
			
			bOrdenTrabajo.setDaFechaRealInicio(new Timestamp(daFechaRealIni.getTime()));

			strEstadoOt = CenManShared.getManOtEstadoEjec();
		}
		
		if (dtFecRealFin != null) {
			
			daFechaRealFin = timeZoneHelper.convertToServerDateByIdTimeZone(new Date(dtFecRealFin.getTime()), loIdZonaHoraria);
			
			bOrdenTrabajo.setDaFechaRealFin(new Timestamp(daFechaRealFin.getTime()));

			strEstadoOt = CenManShared.getManOtEstadoReali();
		}
		
		bOrdenTrabajo.setEstadoOt(strEstadoOt);
		
		
		
		return bOrdenTrabajo;
	}

	/**
	 * Writes each validated order. An existing record is found by OCEN number or external number
	 * and updated, otherwise a new one is inserted. Child records are written after each order,
	 * and the method returns the orders that are new or whose state changed.
	 */
	private static List insertData(List lstOts, List lstErrors, CenManBatchSessionObject object)
	throws GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException {

		CenManOrdenTrabajoBean             bDataOts                 = null;
		CenmanEmOrdenTrabajo             pOrdenTrabajo             = null;
		List                             vListaOtsCreadas          = new ArrayList();
		String                             strCodEstadoAnt          = new String();	
        
        List vOts = null;
    
        boolean                            boInsert            = false;
        boolean                            booWoFromSeos     = false;
        
        long                             loIdOt                 = 0;
        
        // One date and one timestamp are taken for the whole batch, so every order in the run gets
        // the same update and generation time.
        java.sql.Date                     datCurDate          = new java.sql.Date((new java.util.Date()).getTime());
        Timestamp                         datCurTs          = new Timestamp((new java.util.Date()).getTime());

        try {
           
	        for (int i = 0; i < lstOts.size(); i++) {
	            
	            bDataOts = (CenManOrdenTrabajoBean)lstOts.get(i);
	            
	            // Obtener el OT
	            if (bDataOts.getNumOtOcen() > 0) {
	                // An OCEN number above 0 marks an order filled through SEOS, which is looked
	                // up by NUM_OT.
	                vOts = CenmanEmOrdenTrabajo.search(object.getConnection(), "NUM_OT = " + bDataOts.getNumOtOcen(), "");
	                booWoFromSeos = true;
	            }
	            else {
	                // Other orders are matched by their external number, so loading the same
	                // external number again updates the existing order instead of creating a
	                // duplicate.
	                vOts = CenmanEmOrdenTrabajo.search(object.getConnection(), "NUM_OT_EXTERNO = '" + literalSql(bDataOts.getNumExtOt()) + "'", "");
	                booWoFromSeos = false;
	            }
	            
	          
	                        
	            // Si es la primera vez que se almacena esta OT en BBDD
	            if (vOts.isEmpty()) {
	                // A new record gets its id before anything reads it, because loIdOt is taken
	                // right after and keys every child table.
	                pOrdenTrabajo = new CenmanEmOrdenTrabajo();
	                pOrdenTrabajo.newId(object.getConnection());
	                
	                boInsert = true;
	            } else {
	                pOrdenTrabajo = (CenmanEmOrdenTrabajo)vOts.get(0);
	                
	                boInsert = false;
	                // The state stored before this load is kept to detect a state change further
	                // down.
	                strCodEstadoAnt = pOrdenTrabajo.getCodEstado();
	                
	               
	            }
	            
	            // loIdOt is taken after newId or the search and keys the stops, element, material
	            // and document links written below.
	            loIdOt = pOrdenTrabajo.getIdOt();
	            
	           // A contractor code of 0 means no contractor was resolved, and the database field
	           // is set to null.
	           if(bDataOts.getContrata()==0) {
	            	pOrdenTrabajo.setNullCodContratista();
	            	
	            }else {
	            	pOrdenTrabajo.setCodContratista(bDataOts.getContrata());
	            }
	            
	                    
	            // Campos por defecto
	            if (!booWoFromSeos || boInsert) {
	                // Description, element, plant, condition, priority and executing service are
	                // written for non-SEOS orders and for new ones. Existing SEOS orders keep
	                // their own values.
	                pOrdenTrabajo.setDesTrabajo(bDataOts.getDesOt());
	                pOrdenTrabajo.setIdSecuencialElementos(bDataOts.getIdSecElem());
	                pOrdenTrabajo.setIdSecuencialInventario(bDataOts.getIdSecInv());
	                pOrdenTrabajo.setIdPlanta(bDataOts.getIdPlanta());
	                pOrdenTrabajo.setIdNodoGestion(bDataOts.getIdPlanta());
	                pOrdenTrabajo.setIdNodoConexion(bDataOts.getIdPlanta());
	                pOrdenTrabajo.setCodCondicOp(CenManShared.getCodCondicOperacion());
	                pOrdenTrabajo.setCodPrioridad(CenManShared.getCodigoPrioridadOt());
	                pOrdenTrabajo.setCodServEjec(CenManShared.getServEjecDefault());
	               
	            }
	            Log.getInstance().info("OT = " +pOrdenTrabajo.getNumOt() +  " Insert:"+boInsert + " Tipo de Trabajo Ot :"+ pOrdenTrabajo.getIdTipoTbjo() + " Tipo de Trabajo Plantilla :"+ bDataOts.getTipoTbjo() + " De Seos:" + booWoFromSeos);
	            
	            // The work type is always set on insert. On update it is changed only when the
	            // template gave one, so the default type never overwrites an existing type.
	            if (boInsert) {
	            	pOrdenTrabajo.setIdTipoTbjo(bDataOts.getTipoTbjo());
	            }
	            else {
	            	if (!bDataOts.isTipoTbjoVacio()) {
	            		pOrdenTrabajo.setIdTipoTbjo(bDataOts.getTipoTbjo());
	            	}
	            }
	            
	            
	            pOrdenTrabajo.setFecRealInicioTs(bDataOts.getDaFechaRealInicio());
	            pOrdenTrabajo.setFecRealFinalTs(bDataOts.getDaFechaRealFin());
	            Log.getInstance().info("#### Actualizando horas TA");
	            
	            pOrdenTrabajo.setHorasTantoAlzado(bDataOts.getHorasTantoAlzado());
	            Log.getInstance().info("#### Actualizando horas TA:"+ bDataOts.getHorasTantoAlzado());
	            
	            // Real dates, lump-sum hours, state, failure and attributable value are written on
	            // every insert and update, whatever the order's origin.
	            pOrdenTrabajo.setCodEstado(bDataOts.getEstadoOt());
	            
	            pOrdenTrabajo.setCodFallo(bDataOts.getFallo());
	            
	            pOrdenTrabajo.setCodAtribuible(bDataOts.getCodAtribuible());
	            
	         
	            
	                        
	            if (bDataOts.getNumExtOt() != null) {
	                pOrdenTrabajo.setNumOtExterno(bDataOts.getNumExtOt());
	            }
	        
	                
	            
	            
	      
	            pOrdenTrabajo.setUpdateDateExtended(datCurDate);
	            pOrdenTrabajo.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
	            pOrdenTrabajo.setUpdateProgram(CLASS_NAME);


	            // Number, generation time and creation date are set only on insert. An update
	            // keeps the order's existing number.
	            if (boInsert) {
	            	pOrdenTrabajo.setFecGeneracionTs(datCurTs);
	                pOrdenTrabajo.setNumOt(bDataOts.getNumOt());
	                pOrdenTrabajo.setCreateDateExtended(datCurDate);
	                pOrdenTrabajo.insert(object.getConnection());
	                strCodEstadoAnt = pOrdenTrabajo.getCodEstado();
	            }
	            else {
	            	
	                pOrdenTrabajo.update(object.getConnection());
	                               
	            }
	            
	            // Every saved order goes into the static list used for the XML report, whether or
	            // not its state changed.
	            vListaOts.add(pOrdenTrabajo);
	            
	            Log.getInstance().info("Estado Ot Antes:" + strCodEstadoAnt);
	            Log.getInstance().info("Estado Ot Despues:" + bDataOts.getEstadoOt());
	            // Si es una inserción o cambia el estado, añadir a la lista
	            if (boInsert || !strCodEstadoAnt.equals(bDataOts.getEstadoOt()))  {
	            	// New orders and orders whose state code differs from the stored one are the
	            	// ones later handed to SEOS.
	            	Log.getInstance().info("A\u00f1adiendo ot a la lista:"+pOrdenTrabajo.getIdOt());
	            	vListaOtsCreadas.add(pOrdenTrabajo);
	            }
	            
	            
	            
	            // Child records are written after the order itself, in this order: stops, element,
	            // state, material and documents. All use loIdOt.
	            insertaOtParadas(bDataOts,object, loIdOt);
	            insertaOtElementos(loIdOt,bDataOts,object);
	            insertaOtEstados(bDataOts.getEstadoOt(), loIdOt, object);
	            insertaMaterial(loIdOt, bDataOts, object);
	                 
	            asociarDocExt(loIdOt,bDataOts,object);
	            
	  
	                
	        }
        }
        catch (SQLException e) {
        	// An SQL error adds one error and ends the loop. Orders written before it stay on the
        	// connection, and manageOts commits them.
        	CenBdiLogMonitor.dataError(Exception_helper.getStackTrace(e));
            addError(lstErrors, e.getMessage(), "", "", "", "");
        }

		return vListaOtsCreadas;
	}
	
	/**
	 * Replaces an order's stops. All existing stop links and stops for the OT are deleted, then
	 * one stop and one link are inserted for each stop bean, so loading the same row twice leaves
	 * one set of stops.
	 */
	private static void insertaOtParadas (CenManOrdenTrabajoBean bDataOts, CenManBatchSessionObject object, long loIdOt) throws SQLException, GcgcCorruptedRegisterException {
		
		CenmanEmOtParadas			pParada = null;
		CenmanEmOtListaParadas		pListaPar = null;
		
		List pListaObjPar = null;
		List						lstParadas = null;
		
		CenManOtParadasBean			bParadas = null;
		
		// Each link row points to a stop record. The link is read first so that both the link and
		// its stop can be deleted.
		pListaObjPar = CenmanEmOtListaParadas.search(object.getConnection(), "id_ot = "+loIdOt, null);
		
		if (!pListaObjPar.isEmpty()) {
			for (int i = 0; i < pListaObjPar.size() ; i++) {
				pListaPar = (CenmanEmOtListaParadas)pListaObjPar.get(i);
				// The stop is read through the link before the link is deleted, because its id
				// comes from the link.
				pParada = CenmanEmOtParadas.read(object.getConnection(), pListaPar.getIdParada());
				pListaPar.delete(object.getConnection());
				pParada.delete(object.getConnection());

			}
			
		}
		
		lstParadas = bDataOts.getLstParadas();
		
		// Bean order is kept, so stops are inserted in the order they were added during
		// validation.
		for (int i = 0; i < lstParadas.size(); i++) {
			
			bParadas = new CenManOtParadasBean();
			bParadas = (CenManOtParadasBean)lstParadas.get(i);
			
			pParada = new CenmanEmOtParadas();
			pParada.newId(object.getConnection());
			
			pParada.setFecParadaInicioTs(bParadas.getFechaInicio());
			pParada.setFecParadaFinTs(bParadas.getFechaFin());
			pParada.setHrsParada(bParadas.getDuracion());
			
			pParada.setCreateDateExtended(new java.sql.Date((new java.util.Date().getTime())));
			pParada.setUpdateDateExtended(new java.sql.Date((new java.util.Date().getTime())));
			pParada.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
			pParada.setUpdateProgram(String.valueOf(object.getClass()));
			pParada.insert(object.getConnection());
			
			pListaPar = new CenmanEmOtListaParadas();
			pListaPar.newId(object.getConnection());
			pListaPar.setIdOt(loIdOt);
			pListaPar.setIdParada(pParada.getIdParada());
			// The link starts with the OT's element, and the switch then replaces it with the stop
			// getter picked by list position i, from 0 to 5. Positions beyond 5 keep the OT's
			// element.
			pListaPar.setIdSecuencialElementos(bDataOts.getIdSecElem());
			
			switch(i) {
				case 0: pListaPar.setIdSecuencialElementos(bParadas.getIdSecElemParada1()); break;
				case 1: pListaPar.setIdSecuencialElementos(bParadas.getIdSecElemParada2()); break;
				case 2: pListaPar.setIdSecuencialElementos(bParadas.getIdSecElemParada3()); break;
				case 3: pListaPar.setIdSecuencialElementos(bParadas.getIdSecElemParada4()); break;
				case 4: pListaPar.setIdSecuencialElementos(bParadas.getIdSecElemParada5()); break;
				case 5: pListaPar.setIdSecuencialElementos(bParadas.getIdSecElemParada6()); break;
			}
			
			
			pListaPar.setCreateDateExtended(new java.sql.Date((new java.util.Date().getTime())));
			pListaPar.setUpdateDateExtended(new java.sql.Date((new java.util.Date().getTime())));
			pListaPar.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
			pListaPar.setUpdateProgram(String.valueOf(object.getClass()));
			pListaPar.insert(object.getConnection());
			
		}
		
	}
	
	
	
private static void insertaOtEstados(String strEstadoOt, long loIdOt, CenManBatchSessionObject object) throws SQLException{
        
        CenmanEmOtEstados                pOtEstados                 = new CenmanEmOtEstados();
        
        // Rellenar los datos del estado de la OT (no se inserta)
        pOtEstados.newId(object.getConnection());
        pOtEstados.setCodEstado(strEstadoOt);
        pOtEstados.setIdOt(loIdOt);
        pOtEstados.setFecEstadoTs(new Timestamp((new java.util.Date()).getTime()));
        pOtEstados.setCreateDate(new java.sql.Date((new java.util.Date()).getTime()));
        pOtEstados.setUpdateDate(new java.sql.Date((new java.util.Date()).getTime()));        
        pOtEstados.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
        pOtEstados.setUpdateProgram(CLASS_NAME);
    }
	
	/**
	 * Links documents to the order. The document code is built from the inventory model, the
	 * attributable code and the work-type code, and only matching documents not yet linked to this
	 * OT id are collected and passed to asociaDocOT.
	 */
	private static void asociarDocExt(long loIdOt, CenManOrdenTrabajoBean bDataOts, CenManBatchSessionObject object) throws SQLException, BusinessRuleException, GcqsQuerySystemException {
	
	/*
	 * Con el modelo del inventario, el atribuible y el tipo de trabajo se forma el código de documento (COD_DOCUM)
	 * Se buscan los documentos con ese código y se asocian a la OT los que aún no lo estén
	 * */
		String strCodDoc = "";
		String strTecnologia = "";
		
		
		CenbdeInventario inventario = CenbdeInventario.read(object.getConnection(), bDataOts.getIdSecInv());

		if (inventario != null) {

			strTecnologia = inventario.getModelo();

			/* Ejemplo de la parte del codigo doc con formato : GMT_01_CORECTIVO */
			
			if(strTecnologia != null && bDataOts.getCodTipoTbjo() != null && bDataOts.getCodAtribuible() != null ) {
    			
				// Example: model "M", attributable "A" and type "T" give the code "M_A_T". If any
				// of the three is null, the code stays empty.
				strCodDoc = strTecnologia.concat("_").concat(bDataOts.getCodAtribuible()).concat("_").concat(bDataOts.getCodTipoTbjo());
    			}
		
			List vDocum = CenbdtDocumentos.search(object.getConnection(), "COD_DOCUM = '" + literalSql(strCodDoc) + "'","");
			ArrayList lDocum = null;
			if (!vDocum.isEmpty()) {
				
				lDocum = new ArrayList(vDocum.size());
				for(int i = 0; i < vDocum.size(); i++) {
					
					CenbdtDocumentos pDocum = (CenbdtDocumentos) vDocum.get(i);
					
					// A document already linked to this OT id is skipped, so reloading the same
					// order adds no duplicate links.
					List vDocOt =  CenbdtDocEntidadesDocum.search(object.getConnection(), "ID_DOCUM = " + pDocum.getIdDocum() + " and id_entidad =" + loIdOt, "");
					
					if(vDocOt.isEmpty()) {
						lDocum.add(Long.valueOf(pDocum.getIdDocum()));
					}
				}
				
				asociaDocOT(object.getConnection(), lDocum, loIdOt);
			}
			
			
		}
		
		

	}
	
	/**
	 * Finds the entity-type id for work orders and calls CenBdiDocInsertAssociationHelper with
	 * that type, a one-element list holding the OT id, and the document ids.
	 */
	private static void asociaDocOT(Connection conn, ArrayList lDocum, long loIdOt) throws SQLException, BusinessRuleException, GcqsQuerySystemException{
		
		List             vecBusq                = null;
	    CenbdtDocTipoEntidad pDocTipoEntidad        = null;
	    
	    long            loTypeEntityOt      = 0;
	    
	    // Nothing is linked when the OT entity type is missing or when no new document ids were
	    // collected.
	    vecBusq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad='" + CenManShared.getOtEntity() + "'", "");
        if (!vecBusq.isEmpty()) {
            pDocTipoEntidad = (CenbdtDocTipoEntidad)vecBusq.get(0);
            
            loTypeEntityOt = pDocTipoEntidad.getIdTipoEntidad();
            
           
            ArrayList lEntity = new ArrayList(1);
            lEntity.add(Long.valueOf(loIdOt));
    		
            // Realizar la insercion del documento con la entidad
            if (!lDocum.isEmpty()) {
            	Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS EXTERNOS INIT");
                // The association call receives no connection from this method.
                CenBdiDocInsertAssociationHelper.insertEntityAssociation(loTypeEntityOt, lEntity, lDocum);  
                Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS EXTERNOS END");
            	}
           
        }
		
		
	}
	
	/**
	 * Creates or updates the single element row of an order. Only the first existing row is
	 * updated, and its element, inventory and final report are replaced by the bean's values.
	 */
	private static void insertaOtElementos(long loIdOt, CenManOrdenTrabajoBean bDataOts, CenManBatchSessionObject object) throws SQLException, GcgcCorruptedRegisterException{

		CenmanEmOtElementos pOtElementos = new CenmanEmOtElementos();
        boolean boInsert = true;
        
        
        // Rows are matched by OT id. With no match, a new row is made and gets its id before the
        // fields are set.
        List vOtElementos = CenmanEmOtElementos.search(object.getConnection(), "id_ot = " + loIdOt, "");
                
		if (vOtElementos.isEmpty()) {
			boInsert = true;
			pOtElementos.newId(object.getConnection());
		} else {
			boInsert = false;
			pOtElementos = (CenmanEmOtElementos) vOtElementos.get(0);
		}
		
		pOtElementos.setIdSecuencialElementos(bDataOts.getIdSecElem());
		pOtElementos.setIdSecuencialInventario(bDataOts.getIdSecInv());
		pOtElementos.setIdOt(loIdOt);
		pOtElementos.setInforme(bDataOts.getInformeFinal());
		
		
		pOtElementos.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
		pOtElementos.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
		pOtElementos.setUpdateProgram(CLASS_NAME);
		
		if(boInsert) {
			pOtElementos.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
			pOtElementos.insert(object.getConnection());
			
		}else {
			pOtElementos.update(object.getConnection());
			
		}
		
		
	}
	
	/**
	 * Writes the material line when the order has a material text. It inserts a new line when none
	 * with that text exists for the OT; otherwise it updates every line with that text.
	 */
	private static void insertaMaterial(long loIdOt, CenManOrdenTrabajoBean bDataOts, CenManBatchSessionObject object) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException{
		
		CenmanEmOtPrMaterial                pOtPrMaterial                = new CenmanEmOtPrMaterial();
        List vMateriales;
		if(bDataOts.getDesMaterial() != null ) {
			
			//Si el material no existe para la OT se inserta; si existe, se actualiza
			vMateriales = CenmanEmOtPrMaterial.search(object.getConnection(), "DES_MATERIAL = '"+literalSql(bDataOts.getDesMaterial())+"' and ID_OT = " + loIdOt, "");
			
				// New lines get the external personal scope and zero unit and total prices. Only
				// quantity and serial numbers come from the template.
				if(vMateriales.isEmpty()) {
					pOtPrMaterial.newId(object.getConnection());
					pOtPrMaterial.setIdOt(loIdOt);
					pOtPrMaterial.setDesMaterial(bDataOts.getDesMaterial());
					pOtPrMaterial.setCanPrevista(bDataOts.getCantRepuesto());
					pOtPrMaterial.setNumSerieViejo(bDataOts.getNumSerieOld());
					pOtPrMaterial.setNumSerieNuevo(bDataOts.getNumSerieNew());
					pOtPrMaterial.setCodAmbito(CenManShared.getManExternalPersonalScope());
					pOtPrMaterial.setImpUnitario(0);
					pOtPrMaterial.setImpTotal(0);
					pOtPrMaterial.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
					pOtPrMaterial.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
		            pOtPrMaterial.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
		            pOtPrMaterial.setUpdateProgram(CLASS_NAME);
		            pOtPrMaterial.insert(object.getConnection());
		            
				}
				else {
					// Every matching line is updated, so duplicate lines with the same text all
					// receive the same quantity and serial numbers.
					for(int i = 0; i< vMateriales.size();i++) {
						
						pOtPrMaterial = (CenmanEmOtPrMaterial) vMateriales.get(i);
						pOtPrMaterial.setDesMaterial(bDataOts.getDesMaterial());
						pOtPrMaterial.setCanPrevista(bDataOts.getCantRepuesto());
						pOtPrMaterial.setNumSerieViejo(bDataOts.getNumSerieOld());
						pOtPrMaterial.setNumSerieNuevo(bDataOts.getNumSerieNew());
						pOtPrMaterial.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
			            pOtPrMaterial.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
			            pOtPrMaterial.setUpdateProgram(CLASS_NAME);
			            pOtPrMaterial.update(object.getConnection());
			            
					}
				}
		}
		
	}
	
	//Recuperar elemento o inventario
	private static long obtenerElemento(long loIdSecParque, long loIdSecInvParque, String strTurbina, CenManBatchSessionObject object, boolean boElem) throws SQLException, InvalidRequest, GcqsQuerySystemException {
		
		// Looks up a turbine under a plant through query CENBDI_COMUN_CONSULTA_ELEM_BY_ITEM. With
		// boElem true it returns the element id, otherwise the inventory id. It returns 0 when the
		// query system returns nothing.
		long loIdSec = 0;
		Object objQueryValue[][] = new Object[1][2];
		objQueryValue[0][0]    = loIdSecParque;
		objQueryValue[0][1]    = strTurbina;
		
		List vecQS = CenManVerifications.callQuerySystem(objQueryValue, "CENBDI_COMUN_CONSULTA_ELEM_BY_ITEM",
		                                                 object.getSession().getUser().getName(), object.getSession().getLanguage().getLanguageCode(),
		                                                 object.getSession().getCountry().getCountryCode(), object.getSession().getUser().getId(),
		                                                 object.getSession().getProfile().getId(), object.getResourceBundle(), object.getConnection());

		if (!vecQS.isEmpty()) {

		    List    vecElem = (Vector)((Vector)vecQS).elementAt(0);

		    // An empty first result set means the turbine was not found, and the plant's own
		    // element or inventory id is used instead.
		    if (vecElem.isEmpty()) {
		        if (boElem) {
		            loIdSec = loIdSecParque;
		        } else {
		        	loIdSec = loIdSecInvParque;
		        }
		    } else {
		        // The first row gives the element id in column 0 and the inventory id in column 1.
		        Object objRow[] = (Object[])((Vector)vecElem).elementAt(0);
		    	
		    	if (objRow != null && objRow[0] != null) {
		    		
		    		if (boElem) {
		        		loIdSec = Long.valueOf(String.valueOf(objRow[0]));
		        	} else {
		        		loIdSec = Long.valueOf(String.valueOf(objRow[1]));
		        	}
		    		
		    	}
		    	
		    }
		}

		return loIdSec;
	}
	
	/**
	 * Generates a new OT number from a pool sequence kept per company. The company is found from
	 * the inventory id.
	 */
	private static Long obtenerNumOt(long loIdSecInv, CenManBatchSessionObject object) throws BusinessRuleException, SQLException, InvalidRequest {

        Long loNumOtGenerado = null;

        // Obtener la instancia del pool
        Pool myPool = Pool.getInstance();

        // Obtener id de la empresa a la que pertenece la planta
        long loIdEmpresa = 0;
        
        loIdEmpresa = CenmanEmInterfInsertWorkOrder.obtainEmpresa(loIdSecInv,object);

        Log.getInstance().trace("Buscamos el sequencial del n\u00famero de OT.");

        // The sequence name is "OTEmpresa" plus the company id. Company 7, for example, uses
        // "OTEmpresa7".
        long loNumOt = myPool.getSequence("OTEmpresa"+loIdEmpresa);

        // Two zeros are appended as digits: sequence value 1234 gives OT number 123400.
        loNumOtGenerado = Long.valueOf(loNumOt + "00");

        return loNumOtGenerado;
    }
	
	/**
	 * Returns a connection to the pool under the "dbcenman" name. Already closed connections are
	 * skipped, and any failure is only logged.
	 */
	private static void freeConnection(Connection conn) {
        Pool dbPool = null;

        try {
            
            if (!conn.isClosed()) {
                dbPool = Pool.getInstance();
                dbPool.freeConnection("dbcenman", CLASS_NAME, conn);
            }
        }
        catch (Exception ex) {
            CenBdiLogMonitor.businessError(Exception_helper.getStackTrace(ex));
        }
    }
	
	
	
	/**
	  * Convierte el String date al tipo Date
	  * @param date Fecha que viene en String
	  * @param patron Formato que coge
	  * @return Objeto tipo Date que contiene la fecha, o null si no se puede transformar
	  */
	public static Date convertStringToDate(String date, String patron){
		
		// Returns a Timestamp, which is a Date, or null when the text does not fit the pattern. A
		// parse failure is logged and not thrown.
		Timestamp      dtAux                  = null;
		
		try {
			// A new formatter is created on each call and uses the default locale.
			SimpleDateFormat formatter = new SimpleDateFormat(patron, Locale.getDefault());
			dtAux =   new Timestamp    (formatter.parse(date).getTime());
		}
		catch (ParseException e){
			Log.getInstance().error("Erro al intentar parsear la fecha: " + date + " con el patr\u00f3n " + patron);
		}		
		
		return dtAux;
    }
	
	
	
	/**
	 * Doubles single quotes so a value can sit inside a quoted SQL literal: O'Brien becomes
	 * O''Brien. Null is returned unchanged.
	 */
	private static String literalSql(String valor) {
		return (valor == null) ? null : valor.replace("'", "''");
	}
	
	/**
	 * Trims and normalises a number for SQL: " 1.5E3 " becomes "1500". Non-numeric text throws
	 * NumberFormatException, and null throws NullPointerException.
	 */
	private static String numeroSql(String valor) {
		return new BigDecimal(valor.trim()).toPlainString();
	}
	
	/**
	 * Appends one error record with message, field name, row, spreadsheet column letter and value.
	 * The list it fills is the one manageOts returns.
	 */
	private static void addError(List lstErrors, String stError, String campo, String fila, String columna, String valor){
		
		CenBdiPlantillaCargaSalida pSalida = new CenBdiPlantillaCargaSalida();
		pSalida.setDescripcionError(stError);
		pSalida.setCampo(campo);
		pSalida.setFila(fila);
		pSalida.setColumna(columna);
		pSalida.setValor(valor);
		
		lstErrors.add(pSalida);
		
	}
	/**
	 * Decides which element a stop must belong to, then asks esHijo. With an OCEN number that
	 * matches an order, the parent is that order's element, or its grouping's element when the
	 * order has a grouping. Otherwise the parent is the row's element.
	 */
	private static boolean validateElementParada(String strNumOcen, long lIdElemento, long lIdElemParada, CenManBatchSessionObject object) throws GcqsQuerySystemException, SQLException, InvalidRequest, CenBusinessRuleException {
		
		boolean booRetorno = false;
		long lIdElementoValidar = 0;
		
		if(strNumOcen != null) {
			//comprobar si la OT es de instalacion de componente validar con el idElemento de la ot padre.
			
			//obtenemos la OT
			Log.getInstance().info("Num ot OCEN: " + strNumOcen);
			// The OCEN number is normalised with numeroSql before it is compared with NUM_OT.
			List listaOt = CenmanEmOrdenTrabajo.search(object.getConnection(), "NUM_OT = "+numeroSql(strNumOcen), null);
			if(!listaOt.isEmpty()) {
				
				CenmanEmOrdenTrabajo pOt = (CenmanEmOrdenTrabajo)listaOt.get(0);
				// An order with a grouping is checked against the element of that inventory
				// grouping instead of its own element.
				if(pOt.isNullIdAgrupacion()) {
					//coge el elemento de la ot
					lIdElementoValidar = pOt.getIdSecuencialElementos();
				}else {
					//coge el elemento del inventario idagrupacion
					
					CenmanInvAgrupacion pAgrup = CenmanInvAgrupacion.read(object.getConnection(), pOt.getIdAgrupacion());
					
					lIdElementoValidar = pAgrup.getIdSecuencialElementos();
				}
			}
			else {
				// No matching OCEN order, or no OCEN number at all, falls back to the element
				// found for the row's turbine.
				lIdElementoValidar = lIdElemento;
			}
			
		}else {
			lIdElementoValidar = lIdElemento;
		}
		
		Log.getInstance().info("Elemento Padre: "+lIdElementoValidar + "Elemento hijo:"  +lIdElemParada);
		 	
		//validamos que lIdElemParada es hijo de lIdElemento
		
		booRetorno = esHijo(lIdElementoValidar,lIdElemParada,object);
		
		return booRetorno;
	}
	
/**
 * Runs query CENMAN_INSTALATION_PARAMETRIZACION_NODO_METHOD with the parameter code. It returns
 * true as soon as any result row's second column equals the enabled value, and false when no row
 * does or nothing comes back.
 */
private static boolean checkParamInstalcNodo(long lIdPlanta, String strCodParam, CenManBatchSessionObject object) throws CenBusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException{
		
		boolean			booResult		= false;
		
		List            vecValue        = null;
		Object          objRow[]        = null;
		long            lTam            = 0;
		String         strValor        = null;
		long 			lIdElem			= 0;
		
		Object objQueryValue[][] = new Object[1][3];
        
        objQueryValue[0][0] = lIdElem;
        objQueryValue[0][1] = strCodParam;
        objQueryValue[0][2] = 1L;
        
        List vecQS = CenManVerifications.callQuerySystem(objQueryValue, "CENMAN_INSTALATION_PARAMETRIZACION_NODO_METHOD",
                                                         object.getSession().getUser().getName(), object.getSession().getLanguage().getLanguageCode(),
                                                         object.getSession().getCountry().getCountryCode(), object.getSession().getUser().getId(),
                                                         object.getSession().getProfile().getId(), object.getResourceBundle(), object.getConnection());
        
        if (!vecQS.isEmpty()) {
            vecValue = (List)((Vector)vecQS).elementAt(0);
            lTam     = vecValue.size();
            // Se recorre todos los parametros de respuesta
            for (int i = 0; i < lTam; i++) {

                objRow = (Object[])((Vector)vecValue).elementAt(i);
                
                // Rows that are null or empty are skipped. The value compared is the string form
                // of column 1.
                if (objRow != null && objRow.length > 0) {
                	strValor	= String.valueOf(objRow[1]);
                    
                    if (strValor.equals(CenManShared.getManEnabled())) {
                        //Se cumple la comprobación del parametro
                        booResult = true;
                        return booResult;
                    }
                }
            }
        }	
		
		return booResult;
	}
/**
 * Asks query CENBDI_ARBOL_ES_NODO_HIJO_BY_ID_SEC_ELEMENTOS whether the second element is a child
 * of the first. Both ids are sent as strings, and false is returned when there are no results.
 */
private static boolean esHijo(long idSecElemPadre, long idSecElemHijo, CenManBatchSessionObject object)
        throws GcqsQuerySystemException, SQLException, InvalidRequest, CenBusinessRuleException {

    	List vResultQs = null;
        List vArguments = new Vector(1);
        List vArgForQuery = new Vector(1);
        String sMethodName = "CENBDI_ARBOL_ES_NODO_HIJO_BY_ID_SEC_ELEMENTOS";
        GcqsQuerySystem querySystem = null;
        ResultSet rs = null;
        List             lAux             = null;
        boolean bHijo = false;

        try {

         vArgForQuery.add(String.valueOf(idSecElemPadre));
         vArgForQuery.add(String.valueOf(idSecElemHijo));

         vArguments.add(vArgForQuery);
         querySystem = new GcqsQuerySystem(sMethodName, (Vector)vArguments, object.getSession().getUser().getId(),
        		 object.getSession().getUser().getName(),
        		 object.getSession().getProfile().getId(),
        		 object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode());

         querySystem.setConnection(object.getConnection());
         querySystem.execute();
         vResultQs = querySystem.getResults();

         if(!vResultQs.isEmpty()) {

	         lAux = (Vector)vResultQs.get(0);
	
	         if(lAux.get(1) != null) {
	
            rs = (ResultSet)lAux.get(1);
             
	  			  // IS_A_SON is read from every row, so the last row decides the answer.
	  			  while(rs.next()) {
	
	  				bHijo = rs.getBoolean("IS_A_SON");

	  			  }

	  			if (rs != null) {
	  				rs.close(); 
	
	  			}
	
	  		  }

	  		}

        }finally {
      	  // The result set and the query's statements are closed in finally, so they are released
      	  // even when the query throws.
      	  if (rs != null) {
            rs.close();

          }

      	  if (querySystem != null)
              querySystem.closeStatements();

        }
        
        return bHijo;

      }
 
private static final long _ID_SECUENCIAL_EMPRESA = 1;
/**
 * Every order saved by insertData in the current run. manageOts resets it and passes it to the XML
 * report.
 */
private static List vListaOts = null;
/**
 * Name of the template file, set from each row's first cell in buildBeanObject and passed to the
 * XML report.
 */
private static String strFileName="";
	
}
