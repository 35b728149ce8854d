/*
 * Validates a spreadsheet upload of regulation data held in three sheets (equipment, actions and
 * characteristics), then stores it and recalculates the affected regulations. manageReglamentos
 * borrows a pooled connection into a batch session object and stores the three sheet names in
 * static fields. It turns the raw rows into one bean list per sheet through buildBeanObject and
 * the processColumns methods, then hands everything to processDataRegl. processDataRegl runs
 * checkDataEquip, checkDataAct and checkDataCaract in that order; each looks rows up in the
 * database and appends CenBdiPlantillaCargaSalida entries to one shared error list through
 * addError. Data is inserted, committed and recalculated only when that list stays empty and all
 * three sheets yield valid rows; anything left uncommitted is rolled back in the finally block of
 * manageReglamentos.
 */
package com.cydenex.ocen.man.maint_legal.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaCargaEntrada;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaCargaSalida;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtLogExe;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlCaractVal;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlFichaActuaciones;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlFichaCaract;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlReglTipoEquipo;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlReglamento;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlReglamentoEquipos;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Procesa los datos de equipos, actuaciones y características de la trama y los guarda en la bd.
 */
public class CenmanMlPlantillaCargaReglamentos 
{
	/**
	 * Owner name given to the pool by freeConnection; it equals the class name that
	 * manageReglamentos passes to getConnection, so keep the two in step if the class is moved or
	 * renamed.
	 */
	private static final String CLASS_NAME="com.cydenex.ocen.man.maint_legal.domain.CenmanMlPlantillaCargaReglamentos";
            //Columnas de la hoja de equipos  
			/**Columna Código Funcional.*/
			private static final int COD_FUNC_EQUIP=1;
			/**Columna Código Reglamento.*/
			private static final int COD_REGL_EQUIP=2;
			/**Columna Código Tipo Equipo.*/
			private static final int COD_TIPO_EQP=3;
			/**Columna Código Subtipo Equipo.*/
			private static final int COD_SUBTIPO_EQP=4;
			/**Columna Código Número Identificación.*/
			private static final int NUM_IDENTIF_EQUIP=5;
	    //Columnas de la hoja de actuaciones       
		    /**Columna Código Funcional.*/
			private static final int COD_FUNCIONAL_ACT=1;
			/**Columna Código Reglamento.*/
			private static final int COD_REGL_ACT=2;
			/**Columna Código Tipo Equipo.*/
			private static final int COD_TIPO_EQP_ACT=3;
			/**Columna Código Subtipo Equipo.*/
			private static final int COD_SUB_EQP_ACT=4;
			/**Columna Código Actuación.*/
			private static final int COD_ACTUACION_ACT=5;
			/**Columna Fecha Actuación.*/
			private static final int FEC_ACTUACION_ACT=6;
	    //Columnas de la hoja de características    
		    /**Columna Código Funcional.*/
			private static final int COD_FUNC_CARACT=1;
			/**Columna Código Reglamento.*/
			private static final int COD_REGL_CARACT=2;
			/**Columna Código Tipo Equipo.*/
			private static final int COD_TIPO_EQP_CAR=3;
			/**Columna Código Subtipo Equipo.*/
			private static final int COD_SUB_EQP_CAR=4;
			/**Columna Id de Ficha de Características.*/
			private static final int ID_FICHA_CARACT=5;
			/**Columna Valor Características.*/
			private static final int VALOR_CAR_CARACT=6;	
		/**Constante para determinar el formato de fecha de la aplicación.*/
		private static final String _DATE_FORMAT_DATE = "yyyyMMdd HH:mm:ss";
		
		/**Constante para determinar el formato de números de la aplicación.*/
		private static final String _NUMBER_FORMAT = "#########.##";
		
		/**Constante para definir el tipo de datos.*/
		private static final String _TIPO_NUM="NUM";
		
		/**Constante para definir el tipo de datos.*/
		private static final String _TIPO_FEC="FEC";
		
		/**Constante para definir el tipo de datos.*/
		private static final String _TIPO_TAB="TAB";
		
		/**Constante para definir el tipo de datos.*/
		private static final String _TIPO_ALF="ALF";
       
    /**Método principal  que procesa los datos de equipos, actuaciones y caracteristicas de la trama y los guarda en la bd.
     	@param lstTrama Trama con datos leídos del archivo.
	    @return Lista de errores de validación hallados.
	    @throws Exception Excepciones no controladas.
	*/
    @SuppressWarnings({ "rawtypes", "unchecked" })
	public static ArrayList manageReglamentos(ArrayList lstTrama) throws Exception
    {
    	// Collects errors from every sheet. An error is also returned when the upload was
    	// skipped because a recalculation execution was found.
    	ArrayList arrLstRetorno=new ArrayList();        
        // The three lists hold the beans of one sheet each, built from the same lstTrama.
        List lstDatosRegl=null; 
        List lstDatosAct=null;
        List lstDatosCaract=null;
        CenManBatchSessionObject object=null;
        // Read before the try, so a failure here leaves no connection to release.
        String profileDB=CenManBatchRequestsHelper.getProfileDB();
        try
        {    	
        	// The same session object travels through every check and insert, supplying both the
        	// connection and the ResourceBundle used for error messages.
        	object=CenManBatchRequestsHelper.obtainObjectWithoutConn();
    		// The connection is returned by freeConnection in the finally block; everything done
    		// on it stays uncommitted until processDataRegl commits.
    		object.setConnection(Pool.getInstance().getConnection(profileDB, (new CenmanMlPlantillaCargaReglamentos()).getClass().getName()));
    		
    		// addError stamps every error with one of these sheet names, so they must be set
    		// before any check runs; being static, they are shared by all calls in the process.
    		keySheetEquip=CenManShared.getManPestHojaEquipos();
    		keySheetCaract=CenManShared.getManPestHojaCaract();
    		keySheetAct=CenManShared.getManPestHojaActuaciones();
    		
        	//Creando objeto tipo regl por cada registro de la trama
        	lstDatosRegl=buildBeanObject(lstTrama, 1);
        	// Each call makes a full pass over lstTrama and keeps only the cells whose sheet
        	// matches the requested type.
        	lstDatosAct=buildBeanObject(lstTrama, 2);
        	lstDatosCaract=buildBeanObject(lstTrama, 3);
        	processDataRegl(lstDatosRegl, lstDatosAct, lstDatosCaract, arrLstRetorno, object);
        }
    	finally
    	{
    		// The rollback runs on every exit. After a commit it has nothing of the load left to
    		// undo; after validation errors, a running recalculation or an exception, it discards
    		// the inserts.
    		try
    		{
    			if(object.getConnection()!=null && !object.getConnection().isClosed()) 
    			{
    				object.getConnection().rollback();
    			}
    		}
    		catch(SQLException e)
    		{
    			// A failed rollback is only logged, so the connection is still released on the
    			// next line.
    			Log.getInstance().info("Error:"+e.getLocalizedMessage());
    		}
    		if(object.getConnection()!=null) freeConnection(object.getConnection());			
    	}
        // An empty list does not prove that data was loaded: when a sheet yields no valid rows and
        // no errors, processDataRegl inserts nothing and adds no error.
        return arrLstRetorno;
    }
    
    /**Método que verifica y procesa los datos de reglamentos. de equipo, actuaciones y caracteristicas.
     	@param lstDatosEquip Lista de datos de reglamentos. leidos de la trama y que se van a validar.    	 	
    	@param lstDatosAct Lista de datos de actuaciones leidos de la trama.
    	@param lstDatosCaract Lista de datos de características leidos de la trama.
		@param lstErrors Lista de errores de validación hallados.
		@throws Exception Excepciones no controladas.
    */
    @SuppressWarnings({ "rawtypes" })
	private static void processDataRegl(List lstDatosEquip, List lstDatosAct, List lstDatosCaract, List lstErrors, CenManBatchSessionObject object) throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException, InvalidRequest
    {
    	List lstEquip=null;
    	List lstAct=null;
    	List lstCaract=null;
    	// Sentinel of -1 makes the first equipment row start a recalculation unless its regulation
    	// id is itself -1.
    	long loIdRegAnt=-1;
    	// Equipment is checked first because the action and characteristic checks confirm each of
    	// their rows against the accepted equipment list.
    	lstEquip=checkDataEquip(lstDatosEquip, lstErrors, object);
    	lstAct=checkDataAct(lstDatosAct, lstEquip, lstErrors, object);
    	lstCaract=checkDataCaract(lstDatosCaract, lstEquip, lstErrors, object);
    	// Cross-sheet checks run only when every row-level check passed, so they see only fully
    	// validated beans.
    	if(lstErrors.isEmpty())
    	{
    		// These two checks receive the same error list, and their findings stop the insert
    		// through the test on the next line.
    		CenManMlInsertPlantillaCargaReglamento.checkActuationsEquipments(lstEquip, lstAct, lstErrors, object);
    		CenManMlInsertPlantillaCargaReglamento.checkCharactsEquipments(lstEquip, lstCaract, lstErrors, object);
    		// All three sheets must contribute at least one valid row; an upload with equipment
    		// but no valid actions, for instance, ends here with no insert and no error.
    		if(lstErrors.isEmpty() && !lstEquip.isEmpty() && !lstAct.isEmpty() && !lstCaract.isEmpty())
    		{
    			CenManMlInsertPlantillaCargaReglamento.insertData(lstEquip, lstAct, lstCaract, lstErrors, object);
    			// Searches for an execution of the recalculation log configuration that started
    			// today and has no state yet. If one is found, nothing is committed and the
    			// finally block of manageReglamentos rolls back the inserts. An entry is added to
    			// the error list in that case.
    			List lstProcess=CenbdtLogExe.search(object.getConnection(), "id_log_config in (" + CenManShared.getIdLogConfProcRecalcMtl() + ") and state is null and trunc(ini_date_ts) = trunc (sysdate)", null);
    			// A non-empty result means a matching execution exists, and one error without
    			// field, row or column is filed under the equipment sheet.
    			if(!lstProcess.isEmpty())
    			{
    				addError(lstErrors, object.getResourceBundle().getString(keyProcRecalcEjec), "", "", "", "", keySheetEquip);
    			}
	    		// Testing lstProcess again keeps the commit skipped even if an error were added
	    		// for another reason.
	    		if(lstProcess.isEmpty() && lstErrors.isEmpty())
	    		{
	    			// Commit comes before recalculation so the inserted equipment, actions and
	    			// characteristics are stored first.
	    			object.getConnection().commit();
	    			// The monitor execution opened here is closed by endExecutionOK only on normal
	    			// completion; an exception from the recalculation propagates to
	    			// manageReglamentos without closing it.
	    			CenBdiLogMonitor.initExecution("OCENMTCALMTL");
	    			// Only consecutive duplicates are skipped, because each id is compared with
	    			// the previous row alone: regulation ids 5, 5, 7, 5 give recalculations for 5,
	    			// 7 and then 5 again.
	    			for(int i=0;i<lstEquip.size(); i++)
		    		{
		    			CenManDataEquipRelgBean pReglData=(CenManDataEquipRelgBean)lstEquip.get(i);
		    			long loIdReg=pReglData.getIdReglamento();
		    			if(loIdReg!=loIdRegAnt)
		    			{
		    				Log.getInstance().info("Recalculando reglamento:" + loIdReg);
		    				// The formula engine is initialised again before each regulation
		    				// recalculation.
		    				CenManBatchRecalcEquiposMtl.initFormulador(object);
		    				CenManBatchRecalcEquiposMtl.recalculoReglamento(loIdReg, object);
		    			}
		    			loIdRegAnt=loIdReg;
		    		}
		    		CenBdiLogMonitor.endExecutionOK();
	    		}
    		}
    	}
    }
	
    /**Método que verifica los datos del reglamento.
    	@param lstDatosEquip Lista de datos de equipos leidos de la trama y que se van a validar.
	    @param lstErrors Lista de errores de validación hallados.
	    @return  Lista de objetos que contienen los datos para crear, editar o eliminar reglamentos.
	*/
	@SuppressWarnings({ "rawtypes" })
	private static List checkDataEquip(List lstDatosEquip, List lstErrors, CenManBatchSessionObject object)
	{
		CenManPlantillaReglBeanHelper bDataRegl=null;
		CenManDataEquipRelgBean bReglData=null;
		CenbdeElementos pElem=null;		
		CenmanMlReglamento pRegl=null;
		CenmanMlReglTipoEquipo pReglTipoEquipo=null;
		List vElem=null;
		List vRegl=null;
		List vReglTipoEquipo=null;
		List vReglEquipos=null;
		String strError="";
		List lstReglData=new ArrayList();
		// Row count taken once; the loop indexes both the input list and validateSubtipo by
		// position.
		long loNumEquip=lstDatosEquip.size();
		// Each id starts at -1, which the later "> 0" tests treat as not found, so the
		// stored-subtype query is skipped.
		long lIdReglamento=-1,lIdSecInv=-1, lIdReglTipoEquipo=-1;
		boolean booEquipOk=false, booReglOk=false, booReglTipEqpOk=false, booReglEquipOk=false, booNumIdentif=false;
		ResourceBundle bundle=object.getResourceBundle();
		try
        {
			// Duplicate rows across the whole sheet are reported before the per-row loop; this
			// call passes 1, the action and characteristic checks pass 2 and 3, matching the sheet
			// numbers of buildBeanObject.
			CenManMlInsertPlantillaCargaReglamento.validarRegistrosRepetidos(lstDatosEquip, lstErrors, COD_FUNC_EQUIP, bundle);
    		for(int i=0;i<loNumEquip; i++)
    		{
    			booEquipOk=false; booReglOk=false; booReglTipEqpOk=false; booNumIdentif=false;
    			bDataRegl=(CenManPlantillaReglBeanHelper)lstDatosEquip.get(i);
    			bReglData=new CenManDataEquipRelgBean();
    			//Verificando si el codigo funcional del equipo existe
    			if(bDataRegl.getCodFuncional().length()>50)
    			{
    				strError=bundle.getString(keyPlRegCodFunLon);
    				CenBdiLogMonitor.dataError(strError);
    				addError(lstErrors, strError, CODIGO_FUNCIONAL,bDataRegl.getFila(),"A", bDataRegl.getCodFuncional(),keySheetEquip);
    			}
    			else
    			{
    				// escapeSql doubles single quotes before the value is joined into the filter,
    				// and only the first matching element is used.
    				vElem=CenbdeElementos.search(object.getConnection(), "COD_FUNCIONAL = '" + escapeSql(bDataRegl.getCodFuncional()) + "'", "");
    				if(vElem.isEmpty())
    				{
    					strError=bundle.getString(keyPlRegCodFunExi);
    					CenBdiLogMonitor.dataError(strError);
    					addError(lstErrors, strError, CODIGO_FUNCIONAL,bDataRegl.getFila(),"A",bDataRegl.getCodFuncional(),keySheetEquip);
    				}
    				else
    				{
    					pElem=(CenbdeElementos)vElem.get(0);
    					//Verificar si el equipo está habilitado
    					if(pElem.getCodEstadoActivo())
    					{
    				        //Verificando si el elemento tiene equipo asociado
    						if(pElem.isNullIdSecuencialInventario())
    						{
    							strError=bundle.getString(keyPlRegCodFunAso);
    							CenBdiLogMonitor.dataError(strError);
    							addError(lstErrors, strError, CODIGO_FUNCIONAL,bDataRegl.getFila(),"A",bDataRegl.getCodFuncional(),keySheetEquip);
    						}
    						else
    						{
    							bReglData.setIdSecuencialInventario(pElem.getIdSecuencialInventario());
    							bReglData.setCodFuncional(pElem.getCodFuncional());
    							lIdSecInv=pElem.getIdSecuencialInventario();
    							booEquipOk=true;
    						}
    					}
    					else
    					{
    						strError=bundle.getString(keyPlRegCodFunAct);
    						CenBdiLogMonitor.dataError(strError);
    						addError(lstErrors, strError, CODIGO_FUNCIONAL,bDataRegl.getFila(),"A",bDataRegl.getCodFuncional(),keySheetEquip);
    					}
    				}
    			}
    			//Verificando si el codigo de reglamento existe
    			if(bDataRegl.getCodReglamento().length()>20)
    			{
    				strError=bundle.getString(keyPlRegCodRegLon);
    				CenBdiLogMonitor.dataError(strError);
    				addError(lstErrors, strError, CODIGO_REGLAMENTO,bDataRegl.getFila(),"B", bDataRegl.getCodReglamento(),keySheetEquip);
    			}
    			else
    			{
    				// The regulation must exist and its state must equal the "on" code from
    				// CenManShared to be accepted.
    				vRegl=CenmanMlReglamento.search(object.getConnection(), "COD_REGLAMENTO = '" + escapeSql(bDataRegl.getCodReglamento()) + "'", "");
    				if(vRegl.isEmpty())
    				{
    					strError=bundle.getString(keyPlRegCodRegExi);
    					CenBdiLogMonitor.dataError(strError);
    					addError(lstErrors, strError, CODIGO_REGLAMENTO,bDataRegl.getFila(),"B",bDataRegl.getCodReglamento(),keySheetEquip);
    				}
    				else
    				{
    					pRegl=(CenmanMlReglamento)vRegl.get(0);
    					if(pRegl.getCodEstado().equals(CenManShared.getRegulationOnCode()))
    					{
    						bReglData.setIdReglamento(pRegl.getIdReglamento());
    	        			bReglData.setCodReglamento(pRegl.getCodReglamento());
    	        			booReglOk=true;
    	        			lIdReglamento=pRegl.getIdReglamento();
    					}
    					else
    					{
    						strError=bundle.getString(keyPlRegCodRegAct);
    						CenBdiLogMonitor.dataError(strError);
    						addError(lstErrors, strError, CODIGO_REGLAMENTO,bDataRegl.getFila(),"B",bDataRegl.getCodReglamento(),keySheetEquip);
    					}
    				}
    			}
    			//Verificando si el codigo de tipo de equipo existe
    			if(bDataRegl.getCodTipoEquipo().length()>10)
    			{
    				strError=bundle.getString(keyPlRegCodTipLon);
    				CenBdiLogMonitor.dataError(strError);
    				addError(lstErrors, strError, "CÓDIGO TIPO EQUIPO",bDataRegl.getFila(),"C",bDataRegl.getCodTipoEquipo(),keySheetEquip);					
    			}
    			else
    			{
    				// The equipment type is looked up within the regulation found above;
    				// lIdReglamento keeps -1 while no regulation has been found in this call.
    				vReglTipoEquipo=CenmanMlReglTipoEquipo.search(object.getConnection(), "COD_TIPO_EQUIPO = '" + escapeSql(bDataRegl.getCodTipoEquipo()) + "' AND ID_REGLAMENTO = " + lIdReglamento, null);
    				if(vReglTipoEquipo.isEmpty())
    				{
    					strError=bundle.getString(keyPlRegCodTipExi);
    					CenBdiLogMonitor.dataError(strError);
    					addError(lstErrors, strError, COD_TIPO_EQUIPO,bDataRegl.getFila(),"C",bDataRegl.getCodTipoEquipo(),keySheetEquip);
    				}
    				else
    				{
    					pReglTipoEquipo=(CenmanMlReglTipoEquipo)vReglTipoEquipo.get(0);
    					//Verificando si el reglamento pasado coincide con el reglamento del tipo de equipo
    					if(pReglTipoEquipo.getIdReglamento()==lIdReglamento)
    					{
    						bReglData.setIdReglTipoEquipo(pReglTipoEquipo.getIdReglTipoEquipo());
        					bReglData.setCodTipoEquipo(pReglTipoEquipo.getCodTipoEquipo());
        					booReglTipEqpOk=true;
        					lIdReglTipoEquipo= pReglTipoEquipo.getIdReglTipoEquipo();
    					}
    					else
    					{
    						strError=bundle.getString(keyPlRegCodEqiAso);
    						CenBdiLogMonitor.dataError(strError);
    						addError(lstErrors, strError, COD_TIPO_EQUIPO,bDataRegl.getFila(),"C",bDataRegl.getCodTipoEquipo(),keySheetEquip);
    					}
    				}
    			}    			
    			// A given subtype must be at most 100 characters and must not already be stored
    			// for this inventory item and regulation type, so the sheet only accepts
    			// combinations that are new to the database.
    			if(bDataRegl.getSubtipoEquipo()!=null)
    			{
    				if(bDataRegl.getSubtipoEquipo().length()>100)
    				{
    					strError=bundle.getString(keyPlRegSubtipLon);
    					CenBdiLogMonitor.dataError(strError);
    					addError(lstErrors, strError, SUBTIPO_EQUIPO,bDataRegl.getFila(),"D",bDataRegl.getSubtipoEquipo(),keySheetEquip);
    				}
    				else if(lIdSecInv>0 && lIdReglTipoEquipo>0)
    				{
    					// ID_SEC_INV and ID_REGL_TIPO_EQP build, for ids 12 and 34, the filter
    					// ID_SECUENCIAL_INVENTARIO = 12 AND ID_REGL_TIPO_EQUIPO = 34 before the
    					// subtype condition is appended.
    					vReglEquipos=CenmanMlReglamentoEquipos.search(object.getConnection(), ID_SEC_INV + lIdSecInv + ID_REGL_TIPO_EQP + lIdReglTipoEquipo + " AND DES_SUBTIPO_EQUIPO = '" + escapeSql(bDataRegl.getSubtipoEquipo()) + "'", null);
    					if(vReglEquipos.isEmpty())
    					{
    						bReglData.setStrDesSubtipoEquipo(bDataRegl.getSubtipoEquipo());
    						booReglEquipOk=true;
    					}
    					else
    					{
    						strError=bundle.getString(keyPlRegSubtipExi);
    						CenBdiLogMonitor.dataError(strError);
    						addError(lstErrors, strError, SUBTIPO_EQUIPO,bDataRegl.getFila(),"D",bDataRegl.getSubtipoEquipo(),keySheetEquip);
    					}
    				}
    			}
    			else if(lIdSecInv>0 && lIdReglTipoEquipo>0)
				{
					vReglEquipos=CenmanMlReglamentoEquipos.search(object.getConnection(), ID_SEC_INV + lIdSecInv + ID_REGL_TIPO_EQP + lIdReglTipoEquipo + " AND DES_SUBTIPO_EQUIPO IS NULL", null);
					if(vReglEquipos.isEmpty())
					{
						booReglEquipOk=true;
					}
					else
					{
						strError=bundle.getString(keyPlRegSubtipVac);
						CenBdiLogMonitor.dataError(strError);
						addError(lstErrors, strError, SUBTIPO_EQUIPO,bDataRegl.getFila(),"D",bDataRegl.getSubtipoEquipo(),keySheetEquip);
					}
				}
    			// The identification number is optional; only its length is checked and it is not
    			// copied into the result bean.
    			if(bDataRegl.getNumIdentificacion()!=null)
    			{
    				if(bDataRegl.getNumIdentificacion().length()>100)
    				{
    					strError=bundle.getString(keyPlRegNumIdeLon);
    					CenBdiLogMonitor.dataError(strError);
						addError(lstErrors, strError, "NUM IDENTIFICACION",bDataRegl.getFila(),"E",bDataRegl.getNumIdentificacion(),keySheetEquip);
    				}
    				else
    				{
    					booNumIdentif=true;
    				}
    			}
    			else
    			{
    				booNumIdentif=true;
    			}
    			// Only rows with every check passed reach the in-file duplicate test.
    			if(booEquipOk && booReglOk && booReglTipEqpOk && booReglEquipOk && booNumIdentif)
    			{
    				// validateSubtipo rejects a row whose inventory item, regulation type and
    				// subtype equal those of a row already accepted from this file.
    				if(validateSubtipo(lstReglData, lIdSecInv, lIdReglTipoEquipo,  bDataRegl.getSubtipoEquipo(), i))
    				{
    					// Accepted beans keep sheet order, which the recalculation loop in
    					// processDataRegl relies on to group regulation ids.
    					lstReglData.add(bReglData);
    				}
    				else
    				{
    					strError=bundle.getString(keyPlRegCombReglE);
						CenBdiLogMonitor.dataError(strError);
						addError(lstErrors, strError, SUBTIPO_EQUIPO,bDataRegl.getFila(),"D",bDataRegl.getSubtipoEquipo(),keySheetEquip);
    				}
    			}
    		}
        }
        catch(Exception ex)
        {
        	CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(ex));
    		addError(lstErrors, ex.getMessage(), "", "","", "",keySheetEquip);
        }		
        return lstReglData;
	}	
	
	/**Método que verifica los datos de la actuación.
    	@param lstDatosAct Lista de datos de actuaciones leidos de la trama y que se van a validar.
    	@param lstEquipment Lista de equipos con datos del reglamento
    	@param lstErrors Lista de errores de validación hallados.    	
    	@return  Lista de objetos que contienen los datos para crear, editar o eliminar actuaciones.
    */
	@SuppressWarnings("rawtypes")
	private static List checkDataAct(List lstDatosAct,List lstEquipment, List lstErrors, CenManBatchSessionObject object)
	{
		List lstActData=new ArrayList();
		CenbdeElementos pElem=null;
		CenmanMlReglamento pRegl=null;
		CenmanMlReglTipoEquipo pReglTipoEquipo=null;
		CenmanMlFichaActuaciones pFichaAct=null;
		
		CenManPlantillaActBeanHelper bDataRegl=null;
		CenManDataActBean bActData=null;
				
		List vElem=null;
		List vRegl=null;
		List vReglTipoEquipo=null;
		List vReglEquipos=null;
		List vFichaAct=null;
		
		String strError="";
		long loNumAct=lstDatosAct.size();
		long lIdReglamento=-1;long lIdSecInv=-1;long lIdReglTipoEquipo=-1;
		Date dFecRef=null;

		boolean booEquipOk=false, booReglOk=false, booReglTipEqpOk=false, booReglEquipOk=false, booCaract=false,booFecha=false;		
		// One formatter serves every row of this call, using the default locale.
		SimpleDateFormat formatter = new SimpleDateFormat(_DATE_FORMAT_DATE, Locale.getDefault());
		ResourceBundle bundle=object.getResourceBundle();
		
		try
        {
			// Duplicate check for the actions sheet, passing sheet number 2.
			CenManMlInsertPlantillaCargaReglamento.validarRegistrosRepetidos(lstDatosAct, lstErrors, 2, bundle);
    		for(int i=0;i<loNumAct; i++)
    		{
    			booEquipOk=false; booReglOk=false; booReglTipEqpOk=false; booCaract=false; booFecha=false;
    			bDataRegl=(CenManPlantillaActBeanHelper)lstDatosAct.get(i);

    			bActData=new CenManDataActBean();    	
    			//Verificando si el codigo funcional del equipo existe
    			if(bDataRegl.getCodFuncional().length()>50)
    			{
    				strError=bundle.getString(keyPlRegCodFunLon);
    				CenBdiLogMonitor.dataError(strError);
    				addError(lstErrors, strError, CODIGO_FUNCIONAL,bDataRegl.getFila(),"A", bDataRegl.getCodFuncional(),keySheetAct);				
    			}
    			else
    			{
    				vElem=CenbdeElementos.search(object.getConnection(), "COD_FUNCIONAL = '" + escapeSql(bDataRegl.getCodFuncional()) + "'", "");
    				if(vElem.isEmpty())
    				{
    					strError=bundle.getString(keyPlRegCodFunExi);
    					CenBdiLogMonitor.dataError(strError);
    					addError(lstErrors, strError, CODIGO_FUNCIONAL,bDataRegl.getFila(),"A",bDataRegl.getCodFuncional(),keySheetAct);
    				}
    				else
    				{
    					pElem=(CenbdeElementos)vElem.get(0);
    					//Verificar si el equipo está habilitado
    					if(pElem.getCodEstadoActivo())
    					{
    			            //Verificando si el elemento tiene equipo asociado
    						if(pElem.isNullIdSecuencialInventario())
    						{
    							strError=bundle.getString(keyPlRegCodFunAso);
    							CenBdiLogMonitor.dataError(strError);
    							addError(lstErrors, strError, CODIGO_FUNCIONAL,bDataRegl.getFila(),"A",bDataRegl.getCodFuncional(),keySheetAct);
    						}
    						else
    						{
    							bActData.setIdSecuencialInventario(pElem.getIdSecuencialInventario());
    							lIdSecInv=pElem.getIdSecuencialInventario();
    							booEquipOk=true;						
    						}
    					}
    					else
    					{
    						strError=bundle.getString(keyPlRegCodFunAct);
    						CenBdiLogMonitor.dataError(strError);
    						addError(lstErrors, strError, CODIGO_FUNCIONAL,bDataRegl.getFila(),"A",bDataRegl.getCodFuncional(),keySheetAct);
    					}
    				}
    			}
    			//Verificando si el codigo de reglamento existe
    			if(bDataRegl.getCodReglamento().length()>20)
    			{
    				strError=bundle.getString(keyPlRegCodRegLon);
    				CenBdiLogMonitor.dataError(strError);
    				addError(lstErrors, strError, CODIGO_REGLAMENTO,bDataRegl.getFila(),"B", bDataRegl.getCodReglamento(),keySheetAct);
    			}
    			else
    			{
					vRegl=CenmanMlReglamento.search(object.getConnection(), "COD_REGLAMENTO = '" + escapeSql(bDataRegl.getCodReglamento()) + "'",null);
					if(vRegl.isEmpty())
					{
						strError=bundle.getString(keyPlRegCodRegExi);
						CenBdiLogMonitor.dataError(strError);
						addError(lstErrors, strError, CODIGO_REGLAMENTO,bDataRegl.getFila(),"B",bDataRegl.getCodReglamento(),keySheetAct);
					}
					else
					{
						pRegl=(CenmanMlReglamento)vRegl.get(0);
						if(pRegl.getCodEstado().equals(CenManShared.getRegulationOnCode()))
						{
							bActData.setIdReglamento(pRegl.getIdReglamento());
		        			booReglOk=true;
		        			lIdReglamento=pRegl.getIdReglamento();
						}
						else
						{
							strError=bundle.getString(keyPlRegCodRegAct);
							CenBdiLogMonitor.dataError(strError);
							addError(lstErrors, strError, CODIGO_REGLAMENTO,bDataRegl.getFila(),"B",bDataRegl.getCodReglamento(),keySheetAct);
						}
					}					
    			}
    			//Verificando si el codigo de tipo de equipo existe
    			if(bDataRegl.getCodTipoEquipo().length()>10)
    			{
    				strError=bundle.getString(keyPlRegCodTipLon);
    				CenBdiLogMonitor.dataError(strError);
    				addError(lstErrors, strError, "CÓDIGO TIPO EQUIPO",bDataRegl.getFila(),"C",bDataRegl.getCodTipoEquipo(),keySheetAct);					
    			}
    			else
    			{
    				vReglTipoEquipo=CenmanMlReglTipoEquipo.search(object.getConnection(), "COD_TIPO_EQUIPO = '" + escapeSql(bDataRegl.getCodTipoEquipo()) + "' AND ID_REGLAMENTO = " + lIdReglamento, null);
    				if(vReglTipoEquipo.isEmpty())
    				{
    					strError=bundle.getString(keyPlRegCodTipExi);
    					CenBdiLogMonitor.dataError(strError);
    					addError(lstErrors, strError, COD_TIPO_EQUIPO,bDataRegl.getFila(),"C",bDataRegl.getCodTipoEquipo(),keySheetAct);
    				}
    				else
    				{
    					pReglTipoEquipo=(CenmanMlReglTipoEquipo)vReglTipoEquipo.get(0);
    					//Verificando si el reglamento pasado coincide con el reglamento del tipo de equipo
    					if(pReglTipoEquipo.getIdReglamento()==lIdReglamento)
    					{
    						bActData.setIdReglTipoEquipo(pReglTipoEquipo.getIdReglTipoEquipo());
        					booReglTipEqpOk=true;
        					lIdReglTipoEquipo= pReglTipoEquipo.getIdReglTipoEquipo();   						
    					}
    					else
    					{
    						strError=bundle.getString(keyPlRegCodEqiAso);
    						CenBdiLogMonitor.dataError(strError);
    						addError(lstErrors, strError, COD_TIPO_EQUIPO,bDataRegl.getFila(),"C",bDataRegl.getCodTipoEquipo(),keySheetAct);
    					}
    				}
    			}				
				
				// As on the equipment sheet, the row passes only when its equipment and subtype
				// combination is not yet stored, so actions can refer only to equipment added by
				// this same upload, which verifyCombInEquipment confirms below.
				if(bDataRegl.getSubtipoEquipo()!=null)
				{
					if(bDataRegl.getSubtipoEquipo().length()>100)
					{
						strError=bundle.getString(keyPlRegSubtipLon);
						CenBdiLogMonitor.dataError(strError);
						addError(lstErrors, strError, SUBTIPO_EQUIPO,bDataRegl.getFila(),"D",bDataRegl.getSubtipoEquipo(),keySheetAct);
					}
					else if(lIdSecInv>0 && lIdReglTipoEquipo>0)
					{
						vReglEquipos=CenmanMlReglamentoEquipos.search(object.getConnection(), ID_SEC_INV + lIdSecInv + ID_REGL_TIPO_EQP + lIdReglTipoEquipo + " AND DES_SUBTIPO_EQUIPO = '" + escapeSql(bDataRegl.getSubtipoEquipo()) + "'", null);
						if(vReglEquipos.isEmpty())
						{
							bActData.setStrDesSubtipoEquipo(bDataRegl.getSubtipoEquipo());
							booReglEquipOk=true;
						}
						else
						{
							strError=bundle.getString(keyPlRegSubtipExi);
							CenBdiLogMonitor.dataError(strError);
							addError(lstErrors, strError, SUBTIPO_EQUIPO,bDataRegl.getFila(),"D",bDataRegl.getSubtipoEquipo(),keySheetAct);
						}
					}
				}
				else if(lIdSecInv>0 && lIdReglTipoEquipo>0)
				{
					vReglEquipos=CenmanMlReglamentoEquipos.search(object.getConnection(), ID_SEC_INV + lIdSecInv + ID_REGL_TIPO_EQP + lIdReglTipoEquipo + " AND DES_SUBTIPO_EQUIPO IS NULL", null);
					if(vReglEquipos.isEmpty())
					{
						booReglEquipOk=true;
					}
					else
					{
						strError=bundle.getString(keyPlRegSubtipVac);
						CenBdiLogMonitor.dataError(strError);
						addError(lstErrors, strError, SUBTIPO_EQUIPO,bDataRegl.getFila(),"D",bDataRegl.getSubtipoEquipo(),keySheetAct);
					}
				}
				//Verificando si el codigo de actuación existe y si corresponde al tipo de equipo pasado
				if(bDataRegl.getCodActuacion().length()>10)
				{
					strError=bundle.getString(keyPlRegCodActLon);
					CenBdiLogMonitor.dataError(strError);
					addError(lstErrors, strError, "CÓDIGO ACTUACIÓN",bDataRegl.getFila(),"E",bDataRegl.getCodActuacion(),keySheetAct);
				}
				else
				{
					// When the type lookup failed, lIdReglTipoEquipo is still -1 in this filter.
					vFichaAct=CenmanMlFichaActuaciones.search(object.getConnection(), "COD_ACTUACION = '" + escapeSql(bDataRegl.getCodActuacion()) + "'" + " AND ID_REGL_TIPO_EQUIPO = " + lIdReglTipoEquipo, null);
					
					if(vFichaAct.isEmpty())
					{
						// The failing filter is logged unescaped to help trace which combination
						// was missing.
						Log.getInstance().info("SEARCH =" + "COD_ACTUACION = '" + bDataRegl.getCodActuacion() + "'" + " AND ID_REGL_TIPO_EQUIPO = " + lIdReglTipoEquipo);
						strError= "El código de la actuación no existe para el reglamento y tipo de equipo.";
						strError=bundle.getString(keyPlRegCodActExi);
						CenBdiLogMonitor.dataError(strError);
						addError(lstErrors, strError, "CÓDIGO ACTUACIÓN",bDataRegl.getFila(),"E",bDataRegl.getCodActuacion(),keySheetAct);
					}
					else
					{
						pFichaAct=(CenmanMlFichaActuaciones)vFichaAct.get(0);
						bActData.setlIdMlTipoActuacion(pFichaAct.getIdMlTipoActuacion());
						booCaract=true;
					}
				}
				// With an empty date cell no error is added, but booFecha stays false, so the row
				// is left out of lstActData.
				if(bDataRegl.getFecReferencia()!=null)
				{
					try
					{
						// A value that does not fit _DATE_FORMAT_DATE throws ParseException and is
						// reported on column F.
						dFecRef=formatter.parse(bDataRegl.getFecReferencia());
						bActData.setFecReferencia(dFecRef);
						booFecha=true;
					}
					catch (ParseException ex)
					{
						strError=bundle.getString(keyPlRegFecRefFor);
						CenBdiLogMonitor.dataError(strError);
						addError(lstErrors, strError, "FECHA REFERENCIA",bDataRegl.getFila(),"F",bDataRegl.getFecReferencia(),keySheetAct);
					}
				}
				Log.getInstance().info("Verificar la combinación de equipo, reglamento,  tipo y subtipo en lista de equipos.");
				if(booEquipOk && booReglOk && booReglTipEqpOk && booReglEquipOk)
				{
					booEquipOk= CenManMlInsertPlantillaCargaReglamento.verifyCombInEquipment(bDataRegl.getCodFuncional(), bDataRegl.getCodReglamento(), bDataRegl.getCodTipoEquipo(), bDataRegl.getSubtipoEquipo(), lstEquipment);
					if(!booEquipOk)
					{
						strError=bundle.getString(planReglCombNoExs);
						CenBdiLogMonitor.dataError(strError);
						addError(lstErrors, strError, "",bDataRegl.getFila(),"","",keySheetAct);
					}
				}
				// An action row needs equipment, regulation, type, subtype, action code and date
				// all valid.
				if(booEquipOk && booReglOk && booReglTipEqpOk && booReglEquipOk && booCaract && booFecha)
				{
					lstActData.add(bActData);
				}
			}
        }
        catch(Exception ex)
        {
        	CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(ex));
    		addError(lstErrors, ex.getMessage(), "", "","","",keySheetAct);
        }		
		return lstActData;
	}
	
	/**Método que verifica los datos de la caracteristica, valida y agrega a la lista de datos
    	@param lstDatosCaract Lista de datos de caracteristcas leidos de la trama.
    	@param lstEquipment Lista de equipos con datos del reglamento
    	@param lstErrors Lista de errores de validación hallados.
    	@return  Lista de objetos que contienen los datos para crear, editar o eliminar equipos.
    */
	@SuppressWarnings("rawtypes")
	private static List checkDataCaract(List lstDatosCaract, List lstEquipment, List lstErrors, CenManBatchSessionObject object)
	{
		List lstCarData=new ArrayList();
		CenbdeElementos pElem=null;
		CenmanMlReglamento pRegl=null;
		CenmanMlReglTipoEquipo pReglTipoEquipo=null;
		CenmanMlFichaCaract pFichaCar=null;
		
		CenManPlantillaCaractBeanHelper bDataRegl=null;
		CenManDataCarBean bCarData=null;
		
		List vElem=null;
		List vRegl=null;
		List vReglTipoEquipo=null;
		List vReglEquipos=null;
		List vFichaCar=null;
		List vCarVal=null;
		
		String strError="";
		long loNumAct=lstDatosCaract.size();
		long lIdReglamento=-1;long lIdSecInv=-1;long lIdReglTipoEquipo=-1;
		Date dFecRef=null;

		boolean booEquipOk=false, booReglOk=false, booReglTipoEqpOk=false, booReglEquipOk=false, booCaract=false,booValor=false;
		boolean booErrorDefVal=false;
		
		// A comma is set as the decimal separator for numeric, date-serial and table values alike.
		DecimalFormatSymbols dfs = new DecimalFormatSymbols();
		dfs.setDecimalSeparator(',');
		DecimalFormat formatNum=new DecimalFormat(_NUMBER_FORMAT);
		formatNum.setDecimalFormatSymbols(dfs);
		ResourceBundle bundle=object.getResourceBundle();
		
		Number dblValNum=null;
		
		
		// One Calendar serves every row; each date-serial value resets its fields before adding
		// days.
		Calendar cal = Calendar.getInstance();
		try
        {
			// Duplicate check for the characteristics sheet, passing sheet number 3.
			CenManMlInsertPlantillaCargaReglamento.validarRegistrosRepetidos(lstDatosCaract, lstErrors, 3, bundle);
    		for(int i=0;i<loNumAct; i++)
    		{
    			booEquipOk=false; booReglOk=false; booReglTipoEqpOk=false; booCaract=false;booValor=false;
    			bDataRegl=(CenManPlantillaCaractBeanHelper)lstDatosCaract.get(i);
    			bCarData=new CenManDataCarBean();    	    			
    			//Verificando si el codigo funcional del equipo existe
    			if(bDataRegl.getCodFuncional().length()>50)
    			{
    				strError=bundle.getString(keyPlRegCodFunLon);
    				CenBdiLogMonitor.dataError(strError);
    				addError(lstErrors, strError, CODIGO_FUNCIONAL,bDataRegl.getFila(),"A", bDataRegl.getCodFuncional(),keySheetCaract);
    			}
    			else
    			{
    				vElem=CenbdeElementos.search(object.getConnection(), "COD_FUNCIONAL = '" + escapeSql(bDataRegl.getCodFuncional()) + "'", "");
    				if(vElem.isEmpty())
    				{
    					strError=bundle.getString(keyPlRegCodFunExi);
    					CenBdiLogMonitor.dataError(strError);
    					addError(lstErrors, strError, CODIGO_FUNCIONAL,bDataRegl.getFila(),"A",bDataRegl.getCodFuncional(),keySheetCaract);
    				}
    				else
    				{
    					pElem=(CenbdeElementos)vElem.get(0);
    					//Verificar si el equipo está habilitado
    					if(pElem.getCodEstadoActivo())
    					{
    			            //Verificando si el elemento tiene equipo asociado
    						if(pElem.isNullIdSecuencialInventario())
    						{
    							strError=bundle.getString(keyPlRegCodFunAso);
    							CenBdiLogMonitor.dataError(strError);
    							addError(lstErrors, strError, CODIGO_FUNCIONAL,bDataRegl.getFila(),"A",bDataRegl.getCodFuncional(),keySheetCaract);
    						}
    						else
    						{
    							bCarData.setIdSecuencialInventario(pElem.getIdSecuencialInventario());
    							lIdSecInv=pElem.getIdSecuencialInventario();
    							booEquipOk=true;						
    						}
    					}
    					else
    					{
    						strError=bundle.getString(keyPlRegCodFunAct);
    						CenBdiLogMonitor.dataError(strError);
    						addError(lstErrors, strError, CODIGO_FUNCIONAL,bDataRegl.getFila(),"A",bDataRegl.getCodFuncional(),keySheetCaract);
    					}
    				}
    			}
    			//Verificando si el codigo de reglamento existe
    			if(bDataRegl.getCodReglamento().length()>20)
    			{
    				strError=bundle.getString(keyPlRegCodRegLon);
    				CenBdiLogMonitor.dataError(strError);
    				addError(lstErrors, strError, CODIGO_REGLAMENTO,bDataRegl.getFila(),"B", bDataRegl.getCodReglamento(),keySheetCaract);
    			}
    			else
    			{
					vRegl=CenmanMlReglamento.search(object.getConnection(), "COD_REGLAMENTO = '" + escapeSql(bDataRegl.getCodReglamento()) + "'",null);
					if(vRegl.isEmpty())
					{
						strError=bundle.getString(keyPlRegCodRegExi);
						CenBdiLogMonitor.dataError(strError);
						addError(lstErrors, strError, CODIGO_REGLAMENTO,bDataRegl.getFila(),"B",bDataRegl.getCodReglamento(),keySheetCaract);
					}
					else
					{
						pRegl=(CenmanMlReglamento)vRegl.get(0);
						if(pRegl.getCodEstado().equals(CenManShared.getRegulationOnCode()))
						{
							bCarData.setIdReglamento(pRegl.getIdReglamento());
		        			booReglOk=true;
		        			lIdReglamento=pRegl.getIdReglamento();
						}
						else
						{
							strError=bundle.getString(keyPlRegCodRegAct);
							CenBdiLogMonitor.dataError(strError);
							addError(lstErrors, strError, CODIGO_REGLAMENTO,bDataRegl.getFila(),"B",bDataRegl.getCodReglamento(),keySheetCaract);
						}
					}					
    			}
    			//Verificando si el codigo de tipo de equipo existe
    			if(bDataRegl.getCodTipoEquipo().length()>10)
    			{
    				strError=bundle.getString(keyPlRegCodTipLon);
    				CenBdiLogMonitor.dataError(strError);
    				addError(lstErrors, strError, "CÓDIGO TIPO EQUIPO",bDataRegl.getFila(),"C",bDataRegl.getCodTipoEquipo(),keySheetCaract);					
    			}
    			else
    			{
    				vReglTipoEquipo=CenmanMlReglTipoEquipo.search(object.getConnection(), "COD_TIPO_EQUIPO = '" + escapeSql(bDataRegl.getCodTipoEquipo()) + "' AND ID_REGLAMENTO = " + lIdReglamento, null);
    				if(vReglTipoEquipo.isEmpty())
    				{
    					strError=bundle.getString(keyPlRegCodTipExi);
    					CenBdiLogMonitor.dataError(strError);
    					addError(lstErrors, strError, COD_TIPO_EQUIPO,bDataRegl.getFila(),"C",bDataRegl.getCodTipoEquipo(),keySheetCaract);
    				}
    				else
    				{
    					pReglTipoEquipo=(CenmanMlReglTipoEquipo)vReglTipoEquipo.get(0);
    					//Verificando si el reglamento pasado coincide con el reglamento del tipo de equipo
    					if(pReglTipoEquipo.getIdReglamento()==lIdReglamento)
    					{
    						bCarData.setIdReglTipoEquipo(pReglTipoEquipo.getIdReglTipoEquipo());
        					booReglTipoEqpOk=true;
        					lIdReglTipoEquipo= pReglTipoEquipo.getIdReglTipoEquipo();   						
    					}
    					else
    					{
    						strError=bundle.getString(keyPlRegCodEqiAso);
    						CenBdiLogMonitor.dataError(strError);
    						addError(lstErrors, strError, COD_TIPO_EQUIPO,bDataRegl.getFila(),"C",bDataRegl.getCodTipoEquipo(),keySheetCaract);
    					}
    				}
    			}
				if(bDataRegl.getSubtipoEquipo()!=null)
				{
					if(bDataRegl.getSubtipoEquipo().length()>100)
					{
						strError=bundle.getString(keyPlRegSubtipLon);
						CenBdiLogMonitor.dataError(strError);
						addError(lstErrors, strError, SUBTIPO_EQUIPO,bDataRegl.getFila(),"D",bDataRegl.getSubtipoEquipo(),keySheetCaract);
					}
					else if(lIdSecInv>0 && lIdReglTipoEquipo>0)
					{
						vReglEquipos=CenmanMlReglamentoEquipos.search(object.getConnection(), ID_SEC_INV + lIdSecInv + ID_REGL_TIPO_EQP + lIdReglTipoEquipo + " AND DES_SUBTIPO_EQUIPO = '" + escapeSql(bDataRegl.getSubtipoEquipo()) + "'", null);
						if(vReglEquipos.isEmpty())
						{
							bCarData.setStrDesSubtipoEquipo(bDataRegl.getSubtipoEquipo());
							booReglEquipOk=true;
						}
						else
						{
							strError=bundle.getString(keyPlRegSubtipExi);
							CenBdiLogMonitor.dataError(strError);
							addError(lstErrors, strError, SUBTIPO_EQUIPO,bDataRegl.getFila(),"D",bDataRegl.getSubtipoEquipo(),keySheetCaract);
						}
					}
				}
				else if(lIdSecInv>0 && lIdReglTipoEquipo>0)
				{
					vReglEquipos=CenmanMlReglamentoEquipos.search(object.getConnection(), ID_SEC_INV + lIdSecInv + ID_REGL_TIPO_EQP + lIdReglTipoEquipo + " AND DES_SUBTIPO_EQUIPO IS NULL", null);
					if(vReglEquipos.isEmpty())
					{
						booReglEquipOk=true;
					}
					else
					{
						strError=bundle.getString(keyPlRegSubtipVac);
						CenBdiLogMonitor.dataError(strError);
						addError(lstErrors, strError, SUBTIPO_EQUIPO,bDataRegl.getFila(),"D",bDataRegl.getSubtipoEquipo(),keySheetCaract);
					}
				}
				// The characteristic id must be at most 10 characters; a null id throws into the
				// catch at the end of the method.
				if(bDataRegl.getIdFichaCaract().length()>10)
				{
					strError=bundle.getString(keyPlRegIdFichLon);
					CenBdiLogMonitor.dataError(strError);
					addError(lstErrors, strError, "ID FICHA CARACTERISTICA",bDataRegl.getFila(),"E",bDataRegl.getIdFichaCaract(),keySheetCaract);
				}
				else
				{

					// The record is found by its id and regulation type; its type decides how the
					// value cell is read below.
					vFichaCar=CenmanMlFichaCaract.search(object.getConnection(), "id_ml_ficha_caract = '" + escapeSql(bDataRegl.getIdFichaCaract()) + "' AND ID_REGL_TIPO_EQUIPO = " + lIdReglTipoEquipo, null);
					
					
					if(vFichaCar.isEmpty())
					{
						strError=bundle.getString(keyPlRegCaractIde);
						CenBdiLogMonitor.dataError(strError);
						addError(lstErrors, strError, "ID FICHA CARACTERISTICA",bDataRegl.getFila(),"E",bDataRegl.getIdFichaCaract(),keySheetCaract);
					}
					else
					{
						pFichaCar=(CenmanMlFichaCaract)vFichaCar.get(0);
						bCarData.setIdMlFichaCaract(pFichaCar.getIdMlFichaCaract());
						booCaract=true;
					}
				}
				// The value is read according to the type of the record in pFichaCar; while no
				// record has been found, pFichaCar is null, the value is not checked and booValor
				// stays false.
				if(bDataRegl.getValorCaract()!=null)
				{
					if(pFichaCar!=null)
					{						
						if(pFichaCar.getTipo().equals(_TIPO_NUM))
						{
							try
							{
								Log.getInstance().info("Dato num recibido:"+bDataRegl.getValorCaract());
								// Numeric values use the comma separator, so 3,75 is stored as
								// 3.75; text that does not start with a number raises
								// ParseException and is reported.
								dblValNum=formatNum.parse(bDataRegl.getValorCaract()); 
								Log.getInstance().info("Dato num convertido:"+dblValNum.doubleValue());
								bCarData.setValorCaractNum(dblValNum.doubleValue());
								booValor=true;
							}
							catch (ParseException ex)
							{
								strError=bundle.getString(keyPlRegCaractNum);
								CenBdiLogMonitor.dataError(strError);
								addError(lstErrors, strError, VALOR_CARACT,bDataRegl.getFila(),"F",bDataRegl.getValorCaract(),keySheetCaract);
							}
						}
						else if(pFichaCar.getTipo().equals(_TIPO_ALF))
						{
							// Alphanumeric values are stored exactly as read, with no length or
							// format check.
							String strValAlf=(String)bDataRegl.getValorCaract();
							bCarData.setValorCaractAlf(strValAlf);
							booValor=true;
						}
						else if(pFichaCar.getTipo().equals(_TIPO_FEC))
						{
							try
							{
								//Fecha serial de hoja de cálculo: días contados desde el 01/01/1900
								cal.set(1900, 00, 01,00,00,00);
								// Calendar months start at 0, so the line above sets the first day
								// of 1900 at midnight; a serial value n adds n - 2 days, so n = 2
								// gives that start day itself, and intValue drops any fractional
								// part.
								cal.add(Calendar.DAY_OF_YEAR, (formatNum.parse(bDataRegl.getValorCaract()).intValue()-2));
								dFecRef= cal.getTime();
								bCarData.setdFecCaract(dFecRef);
								booValor=true;
							}
							catch (ParseException ex)
							{
								strError=bundle.getString(keyPlRegCaractFec);
								CenBdiLogMonitor.dataError(strError);
								addError(lstErrors, strError, VALOR_CARACT,bDataRegl.getFila(),"F",bDataRegl.getValorCaract(),keySheetCaract);
							}
						}
						else if(pFichaCar.getTipo().equals(_TIPO_TAB))
						{
							try
							{
								 // Table values are numbers whose long part must be the id of a
								 // value of this record's characteristic; for example 4,9 is
								 // looked up as id 4.
								 dblValNum=formatNum.parse(bDataRegl.getValorCaract());
								
								//Verificando si el enumerado existe y a qué característica pertenece
								vCarVal=CenmanMlCaractVal.search(object.getConnection(), "ID_ML_CARACT_VAL = " + dblValNum.longValue()+" AND ID_ML_CARACT = " + pFichaCar.getIdMlCaract(), null);
								// No matching value row means the id is unknown or belongs to
								// another characteristic.
								if(vCarVal.isEmpty())
								{
									strError=bundle.getString(keyPlRegCaractTab);
									CenBdiLogMonitor.dataError(strError);
									addError(lstErrors, strError, VALOR_CARACT,bDataRegl.getFila(),"F",bDataRegl.getValorCaract(),keySheetCaract);
								}
								else
								{
									bCarData.setlIdEnum(dblValNum.longValue());
									bCarData.setIdMlCaract(pFichaCar.getIdMlCaract());
									booValor=true;
								}							
							}
							catch (ParseException ex)
							{
								strError=bundle.getString(keyPlRegCaractNum);
								CenBdiLogMonitor.dataError(strError);
								addError(lstErrors, strError, VALOR_CARACT,bDataRegl.getFila(),"F",bDataRegl.getValorCaract(),keySheetCaract);
							}
						}
					}
				}
				else
				{
					// With an empty value cell, the row takes the default stored on the record for
					// numeric, date and table types; a missing default adds an error on column F.
					if(pFichaCar!=null)
					{
						booErrorDefVal=false;
						// Alphanumeric records have no branch here, so an empty alphanumeric value
						// adds no error but leaves booValor false and the row is dropped.
						if(pFichaCar.getTipo().equals(_TIPO_NUM))
						{
							if(pFichaCar.isNullValorNumerico())
							{
								booErrorDefVal=true;
							}
							else
							{
								bCarData.setValorCaractNum(pFichaCar.getValorNumerico());
								booValor=true;
							}
						}
						else if(pFichaCar.getTipo().equals(_TIPO_FEC))
						{
							if(pFichaCar.isNullValorFecha())
							{
								booErrorDefVal=true;
							}
							else
							{
								booValor=true;
								bCarData.setdFecCaract(pFichaCar.getValorFecha());
							}
						}
						else if(pFichaCar.getTipo().equals(_TIPO_TAB))
						{
							if(pFichaCar.isNullIdMlCaract())
							{
								booErrorDefVal=true;
							}
							else
							{
								booValor=true;
								bCarData.setlIdEnum(pFichaCar.getIdMlCaract());
							}
						}
						if(booErrorDefVal)
						{
							strError=bundle.getString(keyPlRegCaractDef);
							CenBdiLogMonitor.dataError(strError);
							addError(lstErrors, strError, VALOR_CARACT,bDataRegl.getFila(),"F",bDataRegl.getValorCaract(),keySheetCaract);
						}
					}
				}					
				// Same confirmation against the accepted equipment list as for actions,
				// overwriting booEquipOk.
				if(booEquipOk && booReglOk && booReglTipoEqpOk && booReglEquipOk)
				{
					booEquipOk= CenManMlInsertPlantillaCargaReglamento.verifyCombInEquipment(bDataRegl.getCodFuncional(), bDataRegl.getCodReglamento(), bDataRegl.getCodTipoEquipo(), bDataRegl.getSubtipoEquipo(), lstEquipment);
					if(!booEquipOk)
					{
						strError=bundle.getString(planReglCombNoExs);
						CenBdiLogMonitor.dataError(strError);
						addError(lstErrors, strError, "",bDataRegl.getFila(),"","",keySheetCaract);
					}
				}

				// A characteristic row needs equipment, regulation, type, subtype, record and
				// value all valid.
				if(booEquipOk && booReglOk && booReglTipoEqpOk && booReglEquipOk && booCaract && booValor)
				{
					lstCarData.add(bCarData);
				}				
			}
        }
        catch(Exception ex)
        {
        	// One unexpected exception ends the remaining characteristic rows and is filed under
        	// the characteristics sheet.
        	CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(ex));
    		addError(lstErrors, ex.getMessage(), "", "","","",keySheetCaract);
        }		
		return lstCarData;
	}

    /** Construye objeto del tipo equipo, actuación o característica según la hoja indicada
    	@param lstTrama Lista con los datos del archivo.    	
    	@param iTipo Hoja a procesar: 1 equipos, 2 actuaciones, 3 características.
	    @return Lista de objetos con los datos de la hoja.
	    @throws CenBusinessRuleException Excepciones de reglas de negocio.
	*/
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static List buildBeanObject(List lstTrama, int iTipo) throws CenBusinessRuleException
    {
        ArrayList lstDatos=new ArrayList();
        List lstColumns=new ArrayList();
        CenManPlantillaReglBeanHelper beanRegl=null;
        CenManPlantillaActBeanHelper beanAct=null;
        CenManPlantillaCaractBeanHelper beanCaract=null;
        if(iTipo==1) Log.getInstance().info("Procesando hoja de Reglamentos");
        else if(iTipo==2) Log.getInstance().info("Procesando hoja de Actuaciones");
        else if(iTipo==3) Log.getInstance().info("Procesando hoja de Caracteristicas");
        // Each element of lstTrama is a list of CenBdiPlantillaCargaEntrada cells, and one bean is
        // built from it per call.
        for(int i=0; i<lstTrama.size(); i++)
        {        	
        	lstColumns=(List)lstTrama.get(i);
        	
        	// A fresh bean per row keeps values from leaking between rows; only types 1 to 3
        	// create a bean.
        	if(iTipo==1) beanRegl=new CenManPlantillaReglBeanHelper();
        	else if(iTipo==2) beanAct=new CenManPlantillaActBeanHelper();
        	else if(iTipo==3) beanCaract=new CenManPlantillaCaractBeanHelper();
        	
        	CenBdiPlantillaCargaEntrada cEntrada=null;
        	for(int j=0; j<lstColumns.size(); j++)
        	{
        		cEntrada=(CenBdiPlantillaCargaEntrada)lstColumns.get(j);
        		// Cells are filtered by sheet name and by the requested type, so cells of other
        		// sheets are ignored in this pass.
        		if(cEntrada.getHoja().equals(CenManShared.getManPestHojaEquipos()) && iTipo==1)
        		{
        			processColumnsRegl(beanRegl, cEntrada);
        		}
        		else if(cEntrada.getHoja().equals(CenManShared.getManPestHojaActuaciones()) && iTipo==2)
        		{
        			processColumnsAct(beanAct, cEntrada);
        		}
        		else if(cEntrada.getHoja().equals(CenManShared.getManPestHojaCaract()) && iTipo==3)
        		{
        			processColumnsCaract(beanCaract, cEntrada);
        		}
        	}
        	//Agregando el objeto a la lista de datos
        	if(iTipo==1 && beanRegl.getCodFuncional()!=null)
        	{
        		lstDatos.add(beanRegl);
        	}
        	else if(iTipo==2 && beanAct.getCodFuncional()!=null)
        	{
        		lstDatos.add(beanAct);
        	}
        	else if(iTipo==3 && beanCaract.getCodFuncional()!=null)
        	{
        		lstDatos.add(beanCaract);
        	}  
        }
        return lstDatos;
    }
    
	@SuppressWarnings("rawtypes")
	private static void processColumnsRegl(CenManPlantillaReglBeanHelper bean,CenBdiPlantillaCargaEntrada cEntrada)
	{
		// A non-numeric code throws NumberFormatException, which is not turned into an error entry
		// and propagates out of manageReglamentos.
		int iCod=Integer.parseInt(cEntrada.getCodigo());
		//Añadiendo propiedades a objeto DatosArchivo
		bean.setFila(cEntrada.getFila());
		bean.setColumna(cEntrada.getColumna());
		// Codes not listed leave the bean unchanged.
		switch (iCod)
        {
        	case COD_FUNC_EQUIP: 	bean.setCodFuncional((String)cEntrada.getValor());
        						break;
        	case COD_REGL_EQUIP:    bean.setCodReglamento((String)cEntrada.getValor());
        						break;
        	case COD_TIPO_EQP: 		bean.setCodTipoEquipo((String)cEntrada.getValor());
									break;	
        	// A null subtype cell is skipped, so the bean's subtype stays whatever it held before
        	// this cell.
        	case COD_SUBTIPO_EQP:   if(cEntrada.getValor()!=null) bean.setSubtipoEquipo((String)cEntrada.getValor());
									break;
        	case NUM_IDENTIF_EQUIP:    	bean.setNumIdentificacion((String)cEntrada.getValor());
        							break;
        }
	}
	
	@SuppressWarnings("rawtypes")
	private static void processColumnsAct(CenManPlantillaActBeanHelper bean,CenBdiPlantillaCargaEntrada cEntrada)
	{
		// Same mapping as processColumnsRegl for the actions sheet; the date stays a string until
		// checkDataAct parses it.
		int iCod=Integer.parseInt(cEntrada.getCodigo());
		//Añadiendo propiedades a objeto DatosArchivo
		bean.setFila(cEntrada.getFila());
		bean.setColumna(cEntrada.getColumna());
		switch (iCod)
        {
        	case COD_FUNCIONAL_ACT: 	bean.setCodFuncional((String)cEntrada.getValor());
        						        break;
        						
        	case COD_REGL_ACT:   		bean.setCodReglamento((String)cEntrada.getValor());
        						        break;

        	case COD_TIPO_EQP_ACT: 		bean.setCodTipoEquipo((String)cEntrada.getValor());
        						        break;
									
        	case COD_SUB_EQP_ACT:   	bean.setSubtipoEquipo((String)cEntrada.getValor());
					        			break;
									
        	case COD_ACTUACION_ACT:   	bean.setCodActuacion((String)cEntrada.getValor());
					        			break;
			
        	case FEC_ACTUACION_ACT:   	bean.setFecReferencia((String)cEntrada.getValor());
					        			break;
        }
	}	
	
	@SuppressWarnings("rawtypes")
	private static void processColumnsCaract(CenManPlantillaCaractBeanHelper bean,CenBdiPlantillaCargaEntrada cEntrada)
	{
		// Same mapping for the characteristics sheet; the value stays a string and is interpreted
		// later by the record type.
		int iCod=Integer.parseInt(cEntrada.getCodigo());
		//Añadiendo propiedades a objeto DatosArchivo
		bean.setFila(cEntrada.getFila());
		bean.setColumna(cEntrada.getColumna());
		switch (iCod)
        {
        	case COD_FUNC_CARACT: 	bean.setCodFuncional((String)cEntrada.getValor());
        						break;
        	case COD_REGL_CARACT:   bean.setCodReglamento((String)cEntrada.getValor());
        						break;
        	case COD_TIPO_EQP_CAR: 		bean.setCodTipoEquipo((String)cEntrada.getValor());
									break;	
        	case COD_SUB_EQP_CAR:   	bean.setSubtipoEquipo((String)cEntrada.getValor());
									break;
        	case ID_FICHA_CARACT:    	bean.setIdFichaCaract((String)cEntrada.getValor());
        							break;
        	case VALOR_CAR_CARACT:    	bean.setValorCaract((String)cEntrada.getValor());
									break;
        }
	}
	
	/**
	 * Valida el subtipo.
	 * @param lstReglData
	 * @param lIdSecInv
	 * @param lIdReglTipoEquipo
	 * @param strDessubtipo
	 * @return false si la combinación de equipo, tipo y subtipo ya está en la lista.
	 */
	@SuppressWarnings("rawtypes")
	private static boolean validateSubtipo(List lstReglData,long lIdSecInv, long lIdReglTipoEquipo, String strDessubtipo, int iPos)
	{
		// true unless an accepted row matches on all three keys.
		boolean booRetorno=true;
		CenManDataEquipRelgBean data=null;
		for(int i=0; i < lstReglData.size(); i++)
		{
			data=(CenManDataEquipRelgBean)lstReglData.get(i);
			String strSubtipo=data.getStrDesSubtipoEquipo();
			// Subtypes compare null-safely, so two rows both without a subtype count as equal; the
			// index test skips position iPos of lstReglData.
			if(data.getIdSecuencialInventario()==lIdSecInv && data.getIdReglTipoEquipo()==lIdReglTipoEquipo && (strSubtipo==null ? strDessubtipo==null : strSubtipo.equals(strDessubtipo)) && i !=iPos)
			{
				booRetorno=false;
				break;
			}
		}
		return booRetorno;
	}
	
	/**
	 * Método que agrega un item a la lista de salida.
	 * @param lstErrors
	 * @param stError
	 * @param campo
	 * @param fila
	 * @param columna
	 * @param valor
	 */
	@SuppressWarnings("unchecked")
	private static void addError(List lstErrors, String stError, String campo, String fila, String columna, String valor,String strHoja)
	{
		// Each entry carries sheet, field label, row, column letter and offending value, which
		// checkDataEquip, checkDataAct and checkDataCaract fill per failing cell.
		CenBdiPlantillaCargaSalida pSalida=new CenBdiPlantillaCargaSalida();
		pSalida.setDescripcionError(stError);
		pSalida.setHoja(strHoja);
		pSalida.setCampo(campo);
		pSalida.setFila(fila);
		pSalida.setColumna(columna);
		pSalida.setValor(valor);
		lstErrors.add(pSalida);
	}
	
	/**
	 * Escapa las comillas simples de un valor que se concatena en un literal SQL.
	 * @param value Valor leído del archivo.
	 * @return Valor escapado, o null si el valor es null.
	 */
	private static String escapeSql(String value)
	{
		// Doubles each single quote so the value stays inside its SQL literal: A'B becomes A''B.
		return value==null ? null : value.replace("'", "''");
	}
	
	/**
	 * @param conn Conexión a la tabla.
	 */
	private static void freeConnection(Connection conn)
	{		
		// Only open connections are returned to the pool, under the "dbcenman" key and CLASS_NAME
		// as owner.
		Pool dbPool=null;
		try
	    {
		    if(!conn.isClosed())
		    {
		    	dbPool = Pool.getInstance();
		        dbPool.freeConnection("dbcenman",CLASS_NAME,conn);
		    }
	    }
		catch(Exception ex)
		{
			// Failures while returning the connection are logged as business errors and not
			// rethrown, so manageReglamentos still returns its error list.
			CenBdiLogMonitor.businessError(Exception_helper.getStackTrace(ex));
		}
	 }
	
	/**Código de mensaje indicando que el código de la actuación no existe para el reglamento y tipo de equipo.*/
	private static String keyPlRegCodActExi = "PlanReglCodActExi";
	
	/**Código de mensaje de longitud del código de actuación.*/
	private static String keyPlRegCodActLon = "PlanReglCodActLon";
	
	/**Código de mensaje indicando que el código de reglamento no existe.*/
	private static String keyPlRegCodRegExi = "PlanReglCodRegExi";
	
	/**Código de mensaje de longitud del código de reglamento.*/
	private static String keyPlRegCodRegLon = "PlanReglCodRegLon";
	
	/**Código de mensaje indicando que la combinación de tipo de equipo, y equipo, subtipo de equipo y reglamento es incorrecta.*/
	private static String keyPlRegCodEqiAso = "PlanReglCodEqiAso";
	
	/**Código de mensaje del atributo tipo equipo.*/
	private static String keyPlRegCodTipExi = "PlanReglCodTipExi";
	
	/**
	 * Used when the equipment type code is longer than 10 characters.
	 */
	private static String keyPlRegCodTipLon = "PlanReglCodTipLon";
	
	/**
	 * Used when the identification number is longer than 100 characters.
	 */
	private static String keyPlRegNumIdeLon = "PlanReglNumIdeLon";
	
	/**Código de mensaje indicando que el código funcional no se encuentra activo.*/
	private static String keyPlRegCodFunAct = "PlanReglCodFunAct";
	
	/**Código de mensaje indicando que el código funcional no se encuentra asociado a un equipo existente en el inventario.*/
	private static String keyPlRegCodFunAso = "PlanReglCodFunAso";
	
	/**
	 * Used when no element has the given functional code.
	 */
	private static String keyPlRegCodFunExi = "PlanReglCodFunExi";
	
	/**
	 * Used when the functional code is longer than 50 characters.
	 */
	private static String keyPlRegCodFunLon = "PlanReglCodFunLon";
	
	/**Código de mensaje del atributo fecha.*/
	private static String keyPlRegFecRefFor = "PlanReglFecRefFor";
	
	/**
	 * Used when the characteristic record id is longer than 10 characters.
	 */
	private static String keyPlRegIdFichLon = "PlanReglIdFichLon";
	
	/**
	 * Used when the regulation exists but its state differs from the "on" code.
	 */
	private static String keyPlRegCodRegAct = "PlanReglCodRegAct";
	
	/**
	 * Used when the subtype is longer than 100 characters.
	 */
	private static String keyPlRegSubtipLon = "PlanReglSubtipLon";
	
	/**
	 * Used when no subtype is given and a record with a null subtype already exists for the item
	 * and regulation type.
	 */
	private static String keyPlRegSubtipVac = "PlanReglSubtipVac";
	
	/**
	 * Used when the given subtype is already stored for the item and regulation type.
	 */
	private static String keyPlRegSubtipExi = "PlanReglSubtipExi";
	
	/**
	 * Used when a date-serial value cannot be parsed as a number.
	 */
	private static String keyPlRegCaractFec = "PlanReglCaractFec";
	
	/**
	 * Used when a numeric or table value cannot be parsed as a number.
	 */
	private static String keyPlRegCaractNum = "PlanReglCaractNum";
	
	/**
	 * Used when a table value is not an id of the record's characteristic values.
	 */
	private static String keyPlRegCaractTab = "PlanReglCaractTab";
	
	/**
	 * Used when validateSubtipo finds the same item, type and subtype earlier in the file.
	 */
	private static String keyPlRegCombReglE = "PlanReglCombReglE";
	
	/**
	 * Used when no characteristic record matches the id and regulation type.
	 */
	private static String keyPlRegCaractIde = "PlanReglCaractIde";
	
	/**
	 * Used when the value cell is empty and the record has no default for its type.
	 */
	private static String keyPlRegCaractDef = "PlanReglCaractDef";
	
	/**
	 * Used when an action or characteristic row has no matching row in the accepted equipment
	 * list.
	 */
	private static String planReglCombNoExs = "PlanReglCombNoExs";
	
	/**Código de mensaje indicando que hay un proceso de recálculo en ejecución.*/
	private static String keyProcRecalcEjec = "AvisoProcesoBatchEjecución";
	
	/**
	 * Null until manageReglamentos assigns them from CenManShared at the start of each call.
	 */
	private static String keySheetEquip = null;
	private static String keySheetCaract = null;
	private static String keySheetAct = null;
	/**
	 * SQL fragments joined around numeric ids when searching stored regulation equipment.
	 */
	private static final String ID_SEC_INV = "ID_SECUENCIAL_INVENTARIO = ";
	/**
	 * Field labels shown in error entries; length errors for the type code pass their own literal
	 * label instead of COD_TIPO_EQUIPO.
	 */
	private static final String CODIGO_FUNCIONAL = "CÓDIGO FUNCIONAL";
	private static final String ID_REGL_TIPO_EQP = " AND ID_REGL_TIPO_EQUIPO = ";
	private static final String CODIGO_REGLAMENTO = "CÓDIGO REGLAMENTO";
	private static final String SUBTIPO_EQUIPO = "SUBTIPO EQUIPO";
	private static final String COD_TIPO_EQUIPO="CÓDIGO TIPO DE EQUIPO";
	private static final String VALOR_CARACT="VALOR CARACTERISTICA";
}
