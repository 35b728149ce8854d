package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.persistence.CenmanRptoKit;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAlmacenEmpresa;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoAlmacen;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Valida y convierte
 * los datos recibidos de  ILMS
 */

public class CenManEmIlmsSupplyDelete {


	   /**
	    * This is reassigned from Log.getInstance() on every entry call before first use.
	    */
	   private static Log _log = null ;
	   private static final String _DB_PROFILE         =  "dbcenman";
	   private static final int    _INPUT                 =         0;
	   /**
	    * Every exception raised by this class carries this code; the message keys tell the causes
	    * apart.
	    */
	   private static final int    _ERROR_BUSSINES_CODE   =      -100;
	   private static final String _NOT_FOUND_COMPANY     =  "ErrorCompanyNotFound";
	   private static final String _BAD_INPUT_DATA        =  "ErrorInputData";
	   private static final String _BAD_SIZE_INPUT_DATA   =  "ErrorSizeInputData";
	   private static final String _IN_SUPPLY_GROUP       =  "ErrorSupplyWithGroup";
	   private static final String _WORK_ORDER_IN_USE     =  "ErrorWorkOrderInUse";
	   private static final String _NOT_FOUND_SUPPLY      =  "ErrorSupplyNotFound";
	   private static final String _MAINTENANCE_ACTIONS_IN_USE= "ErrorMaInUse";
	   private static final String _SAVING_ERROR          =  "ErrorSavingInDB";
	   private static final String _SUPPLY                =  "Supply";
	   private static final int    _COMPANY_SIZE          =         2;
	   private static final int    _COMPANY_SIZE_G3       =        20;
	   /**
	    * OpenLink sends 6-character supply codes, while HTTP and G3 share the 20-character width.
	    */
	   private static final int    _SUPPLY_SIZE_OPENLINK  =         6;       
	   private static final int    _SUPPLY_SIZE_HTTP      =        20;
	   private static final int    _STATUS_SIZE_HTTP      =         2;
	   private static final int    _STATUS_SIZE_G3        =         2;
	   
  
	   public String toString()
	    {
	        // Builds the text from this object's fields through ObjectAnalyzer. The class has no
	        // instance fields of its own.
	        return ObjectAnalyzer.toString(this, false, true);
	    }

	// Este método es llamado desde ILMS (OpenLink)
	public static ArrayList interfaseDeleteSupply(String strGoData) throws CenBusinessRuleException
	{
		ArrayList
					aDataOut                = new ArrayList()      ;
		Connection
					conn                    = null                 ;
		String
					strCompany              = null                 ;
		String    
					strSupply               = null                 ;        
		int
					intAccumulateSize       = 0                    ;
		CenmanRepuesto
					pCenmanRepuesto         = null                 ;                               
       _log = Log.getInstance() ;      
       _log.trace("INIT interfase SGA 2 OPENLINK");
       _log.trace("TRAZA DE ENTRADA OPENLINK: --"+strGoData+"--"); 
		                                                       
		if (strGoData != null)
		{
			// The OpenLink message is fixed width: 2 company characters followed by 6 supply
			// characters, 8 in total. For example, "01ABC123" gives company "01" and supply
			// "ABC123". Any other length, including an empty string, is rejected before a
			// connection is taken.
			if  (strGoData.length() == (_COMPANY_SIZE +_SUPPLY_SIZE_OPENLINK))
			{
				strCompany = strGoData.substring(intAccumulateSize,intAccumulateSize + _COMPANY_SIZE );
				intAccumulateSize = intAccumulateSize + strCompany.length();

				// This field is not trimmed, unlike in the HTTP and G3 entries, so any padding
				// spaces become part of the code compared against cod_rpto.
				strSupply  = strGoData.substring(intAccumulateSize,intAccumulateSize + _SUPPLY_SIZE_OPENLINK);                                    

				try
				{
					conn = Pool.getInstance().getConnection(CenManEmIlmsSupplyDelete._DB_PROFILE,new CenManEmIlmsSupplyDelete().getClass().getName());                   
					// Auto-commit is off, so the store deletions and the status update form one
					// unit that is committed only at the end.
					conn.setAutoCommit(false);

					// All checks run before any write. The CenBusinessRuleException thrown by
					// launchException is not caught here; it leaves the method after the finally
					// block has rolled back and freed the connection.
					pCenmanRepuesto = checkConditions (strCompany,strSupply, conn);
					//Borrado del repuesto en los almacenes.                   
					deleteRptoStores(pCenmanRepuesto, conn);
					//Baja lógica del repuesto                     
					updateSupply (pCenmanRepuesto, conn);
					conn.commit();                    
				}  
				catch (SQLException e)
				{
                   treatSQLException(e);
				}
				catch (GcgcCorruptedRegisterException e)
				{
					treatSQLException(e);
				}
				finally
				{
                  // This runs on every path, including after a successful commit, when there is
                  // nothing left to undo. On a rule or database failure it discards any store
                  // deletions and status changes already made, so the supply is either fully
                  // retired or left untouched.
                  rollback(conn);                 
                  Pool.getInstance().freeConnection(  CenManEmIlmsSupplyDelete._DB_PROFILE, new CenManEmIlmsSupplyDelete().getClass().getName(), conn);
				}
			}
			else
			{
              launchException(CenManEmIlmsSupplyDelete._BAD_SIZE_INPUT_DATA)              ;                 
			}
		}
		else
		{
           launchException(CenManEmIlmsSupplyDelete._BAD_INPUT_DATA);            
		}
		_log.trace("END interfase SGA 2 OPENLINK");          
		// On success this list is returned empty. Errors are reported only by throwing.
		return aDataOut;
	}


	// Este método es llamado desde HTTP.
	public static ArrayList interfaseDeleteSupplyHTTP(String strGoData) throws CenBusinessRuleException
	{
		ArrayList
					aDataOut                = new ArrayList()      ;
		Connection
					conn                    = null                 ;
		String
					strCompany              = null                 ;
		String    
					strSupply               = null                 ;        
		int
					intAccumulateSize       = 0                    ;
		CenmanRepuesto
					pCenmanRepuesto         = null                 ;                               
										
		_log = Log.getInstance() ;      
		_log.trace("INIT interfase SGA 2 HTTP");
		_log.trace("TRAZA DE ENTRADA HTTP: --"+strGoData+"--"); 
		
		if (strGoData != null)
		{
			// The HTTP layout is 2 company + 20 supply + 2 status characters, 24 in total.
			if  (strGoData.length() == (_COMPANY_SIZE +_SUPPLY_SIZE_HTTP + _STATUS_SIZE_HTTP))
			{
				strCompany = strGoData.substring(intAccumulateSize,intAccumulateSize + _COMPANY_SIZE );
				intAccumulateSize = intAccumulateSize + strCompany.length();

				// Trimming lets a right-padded code match cod_rpto. For example, "ABC123" followed
				// by 14 spaces becomes "ABC123".
				strSupply  = strGoData.substring(intAccumulateSize,intAccumulateSize + _SUPPLY_SIZE_HTTP).trim();                                    

				try
				{
					conn = Pool.getInstance().getConnection(CenManEmIlmsSupplyDelete._DB_PROFILE,new CenManEmIlmsSupplyDelete().getClass().getName());                   
					conn.setAutoCommit(false);

					pCenmanRepuesto = checkConditions (strCompany,strSupply, conn);                 
					//Borrado del repuesto en los almacenes.                   
					deleteRptoStores(pCenmanRepuesto, conn);
					//Baja lógica del repuesto                     
					updateSupply (pCenmanRepuesto, conn);
					conn.commit();                    
				}  
				catch (SQLException e)
				{
                   treatSQLException(e);
				}
				catch (GcgcCorruptedRegisterException e)
				{
					treatSQLException(e);
				}
				finally
				{
                  rollback(conn);                 
                  Pool.getInstance().freeConnection(  CenManEmIlmsSupplyDelete._DB_PROFILE, new CenManEmIlmsSupplyDelete().getClass().getName(), conn);
				}
			}
			else
			{
              launchException(CenManEmIlmsSupplyDelete._BAD_SIZE_INPUT_DATA)              ;                 
			}
		}
		else
		{
           launchException(CenManEmIlmsSupplyDelete._BAD_INPUT_DATA);            
		}
		
		_log.trace("END interfase SGA 2 HTTP");          
			
		return aDataOut;
	}

	// Este método es llamado desde G3 EBS.
	public static ArrayList interfaseDeleteSupplyG3(String strGoData) throws CenBusinessRuleException
	{
		ArrayList
					aDataOut                = new ArrayList()      ;
		Connection
					conn                    = null                 ;
		String
					strCompany              = null                 ;
		String    
					strSupply               = null                 ;        
		String
					strStatus               = null                 ;
		int
					intAccumulateSize       = 0                    ;
		CenmanRepuesto
					pCenmanRepuesto         = null                 ;                               
		List listOfSupplies = null;
										
		_log = Log.getInstance() ;      
		_log.trace("INIT interfase G3 EBS");
		_log.trace("TRAZA DE ENTRADA G3 EBS: --"+strGoData+"--"); 
		
		if (strGoData != null)
		{

			// The G3 layout is 20 organization + 20 supply + 2 status characters, 42 in total.
			// Each field is trimmed after slicing, so padding on either side is dropped.
			if  (strGoData.length() == (_COMPANY_SIZE_G3 + _SUPPLY_SIZE_HTTP + _STATUS_SIZE_HTTP))
			{
				// In G3 this first field is the organization, passed to checkConditionsG3 as
				// strOrganization rather than checked as a company.
				strCompany = strGoData.substring(intAccumulateSize,intAccumulateSize + _COMPANY_SIZE_G3 ).trim();
				intAccumulateSize = intAccumulateSize + _COMPANY_SIZE_G3 ;

				strSupply  = strGoData.substring(intAccumulateSize,intAccumulateSize + _SUPPLY_SIZE_HTTP).trim();                                    
				intAccumulateSize = intAccumulateSize +  _SUPPLY_SIZE_HTTP; 

				strStatus  = strGoData.substring(intAccumulateSize,intAccumulateSize + _STATUS_SIZE_G3).trim();                                    
				
				try
				{
					conn = Pool.getInstance().getConnection(CenManEmIlmsSupplyDelete._DB_PROFILE,new CenManEmIlmsSupplyDelete().getClass().getName());                   
					conn.setAutoCommit(false);

					// Every matching supply is validated before any of them is deleted, so a
					// single blocked supply stops the whole batch.
					listOfSupplies = checkConditionsG3 (strSupply, strCompany, conn);

					// All supplies found are retired in the same transaction. A failure on any one
					// of them is rolled back together with the rest in finally.
					for(int i=0;i<listOfSupplies.size();i++) {
					    pCenmanRepuesto=(CenmanRepuesto) listOfSupplies.get(i);
					    Log.getInstance().info("Eliminando repuesto:"+pCenmanRepuesto.getIdRpto());				    						
					    //Borrado del repuesto en los almacenes.                   
					    deleteRptoStores(pCenmanRepuesto, conn);	                
					    //Baja lógica del repuesto                     
					    updateSupply (pCenmanRepuesto, conn);
					}

					conn.commit();                    
				}  
				catch (SQLException e)
				{
                   treatSQLException(e);
				}
				catch (GcgcCorruptedRegisterException e)
				{
					treatSQLException(e);
				}
				finally
				{
                  rollback(conn);                 
                  Pool.getInstance().freeConnection(  CenManEmIlmsSupplyDelete._DB_PROFILE, new CenManEmIlmsSupplyDelete().getClass().getName(), conn);
				}
			}
			else
			{
              launchException(CenManEmIlmsSupplyDelete._BAD_SIZE_INPUT_DATA)              ;                 
			}
		}
		else
		{
           launchException(CenManEmIlmsSupplyDelete._BAD_INPUT_DATA);            
		}
		
		_log.trace("END interfase G3 EBS HTTP");          
		return aDataOut;
				
	}
	
	
	/**
	 * Borra el repuesto de todos los almacenes en que está dado de alta.
	 *
	 * @param pCenmanRepuesto - CenmanRepuesto conteniendo el repuesto
	 * @param conn - Connection conteniendo una conexión a base de datos
	 * @throws CenBusinessRuleException           
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */   
	private static void deleteRptoStores(CenmanRepuesto pCenmanRepuesto,Connection conn) throws CenBusinessRuleException,  SQLException, GcgcCorruptedRegisterException 
   {
		Vector
					vec_rptoStores              = null;                                         
		CenmanRptoAlmacen
					pCenmanRptoAlmacen          = null;           

		String
					strWhere                    = null;                                            
// id_rpto is numeric, so it is concatenated without quotes.
strWhere                    = "id_rpto = " + pCenmanRepuesto.getIdRpto();
					
		vec_rptoStores = CenmanRptoAlmacen.search(conn,strWhere,null);           
		
		// Every store link is physically deleted. The supply row itself is kept and only marked
		// inactive by updateSupply.
		for (int i=0; i < vec_rptoStores.size(); i++)    
		{     
			pCenmanRptoAlmacen = (CenmanRptoAlmacen)vec_rptoStores.get(i);    
			pCenmanRptoAlmacen.delete(conn);
		}                    
	}

	/**
	 * Baja lógica del articulo actualizando la tabla
	 * cenman_repuesto con el estado inactivo
	 *    
	 * @throws CenBusinessRuleException            
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */   
   private static void  updateSupply(CenmanRepuesto pCenmanRepuesto,Connection conn) throws CenBusinessRuleException,  SQLException, GcgcCorruptedRegisterException
   {        
       // This is a logical delete: the inactive status and the audit fields (date, LMS user, this
       // class as program) are set before the single update.
       pCenmanRepuesto.setCodEstado(CenManShared.getRptoInActive());
       // Converts the current time to java.sql.Date for the update date column.
       pCenmanRepuesto.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
       pCenmanRepuesto.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
       pCenmanRepuesto.setUpdateProgram(new CenManEmIlmsSupplyDelete().getClass().getName());                  
       pCenmanRepuesto.update(conn);
   } 

	/**
	 * Checa que se cumplan las condiciones para el borrado del repuesto, a saber:
	 * que exista en la empresa (checkCompany),
	 * que el repuesto no se use en acciones de mantenimiento (checkUseInMaintenanceActions),
	 * que el repuesto no se use en ordenes de trabajo estimadas no cerradas (checkUseInEstimatedWorkOrders),
	 * que el repuesto no se use en ordenes de trabajo reales no cerradas (checkUseInRealWorkOrders) y
	 * que el repuesto no forme parte de un grupo (checkSupplyGroup).
	 *    
	 * @param strCompany - String conteniendo el id de la empresa
	 * @param strSupply - String conteniendo el id del repuesto
	 * @param conn - Connection conteniendo la conexión a base de datos
	 * @throws CenBusinessRuleException          
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * 
	 * @return pCenmanRepuesto - CenmanRepuesto
	 */   	
   private static CenmanRepuesto checkConditions (String  strCompany, String strSupply, Connection conn) throws CenBusinessRuleException,  SQLException, GcgcCorruptedRegisterException
   {                                            
		List
					listOfWareHouses    = null;    
		CenmanAlmacenEmpresa   
					pCenmanAlmacenEmpresa   = null;    
		Iterator
					iterator            = null;
		CenmanRepuesto
					pCenmanRepuesto     = null;	
		
		//Checar repuesto
		pCenmanRepuesto = checkSupply (strSupply, conn);               
		
		//Checar empresa
		listOfWareHouses = checkCompany  (strCompany,conn);
		// Each warehouse of the company is checked in turn. The first warehouse with an open use
		// throws, so later ones are not examined.
		iterator = listOfWareHouses.iterator();
		while (iterator.hasNext())
		{
			pCenmanAlmacenEmpresa = (CenmanAlmacenEmpresa)iterator.next();
			//Checar estado en acciones de mantenimiento
			checkUseInMaintenanceActions (pCenmanRepuesto.getIdRpto(), pCenmanAlmacenEmpresa.getCodAlmacen(), conn);
			//Checar estado en ordenes de trabajo estimadas
			checkUseInEstimatedWorkOrders (pCenmanRepuesto.getIdRpto(), pCenmanAlmacenEmpresa.getCodAlmacen(), conn);
			//Checar estado en ordenes de trabajo reales
			checkUseInRealWorkOrders (pCenmanRepuesto.getIdRpto(), pCenmanAlmacenEmpresa.getCodAlmacen(), conn);
		}
		//Checar perteneciente a un grupo
		checkSupplyGroup (pCenmanRepuesto.getIdRpto(),conn);
		
		return pCenmanRepuesto;
	}	  
	
	/**
	 * Checa que se cumplan las condiciones para el borrado del repuesto, a saber:
	 *   Verificación para G3 EBS
	 * que el repuesto no se use en acciones de mantenimiento (checkUseInMaintenanceActions),
	 * que el repuesto no se use en ordenes de trabajo estimadas no cerradas (checkUseInEstimatedWorkOrders),
	 * que el repuesto no se use en ordenes de trabajo reales no cerradas (checkUseInRealWorkOrders) y
	 * que el repuesto no forme parte de un grupo (checkSupplyGroup).
	 *    
	 * @param strSupply - String conteniendo el código del repuesto
	 * @param strOrganization - String conteniendo la organización
	 * @param conn - Connection conteniendo la conexión a base de datos
	 * @throws CenBusinessRuleException          
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * 
	 * @return List conteniendo los repuestos encontrados
	 */   	
   private static List checkConditionsG3 (String strSupply,String strOrganization, Connection conn) throws CenBusinessRuleException,  SQLException, GcgcCorruptedRegisterException
   {
      List listOfWareHouses = null;      
      CenmanRptoAlmacen pCenmanRptoAlmacen   = null; 
      Iterator iterator = null;      
      CenmanRepuesto pCenmanRepuesto =  null; 
      List listOfSupplies = null;
       
      // In G3 the warehouses come from the supply's own store links, not from the organization. A
      // supply registered in no store therefore passes the usage checks and goes straight to the
      // group check.
      listOfSupplies = checkSupplyG3 (strSupply, strOrganization, conn);

      long tamSupplies = listOfSupplies.size();
      
      for(int i=0;i<tamSupplies;i++) {
				
	      pCenmanRepuesto=(CenmanRepuesto) listOfSupplies.get(i);

		  //Almacenes en que está dado de alta el repuesto
		  listOfWareHouses = CenmanRptoAlmacen.search(conn, "ID_RPTO = " + pCenmanRepuesto.getIdRpto(), null);	      
          iterator = listOfWareHouses.iterator();
		  while (iterator.hasNext())
   	      {
			   pCenmanRptoAlmacen = (CenmanRptoAlmacen)iterator.next();						
			   //Checar estado en acciones de mantenimiento
			   checkUseInMaintenanceActions (pCenmanRepuesto.getIdRpto(), pCenmanRptoAlmacen.getCodAlmacen(), conn);
			  //Checar estado en ordenes de trabajo estimadas
			  checkUseInEstimatedWorkOrders (pCenmanRepuesto.getIdRpto(), pCenmanRptoAlmacen.getCodAlmacen(), conn);
			  //Checar estado en ordenes de trabajo reales
			  checkUseInRealWorkOrders (pCenmanRepuesto.getIdRpto(), pCenmanRptoAlmacen.getCodAlmacen(), conn);
		  }
	    
		  //Checar perteneciente a un grupo
		  checkSupplyGroup (pCenmanRepuesto.getIdRpto(),conn);    

      }      	  
      return listOfSupplies;
      
   }		
	
	/**
	 * Checa que no pertenezca a un grupo de articulos
	 *    
	 * @param lonSupply - long conteniendo el id del repuesto
	 * @param conn - Connection conteniendo una conexión a base de datos                      
	 * @throws CenBusinessRuleException            
	 * @throws SQLException
	 */   
   private static void checkSupplyGroup(long lonSupply, Connection conn) throws CenBusinessRuleException,  SQLException 
   {
	   long
	   				numberOfGroups = 0;
   		
	   numberOfGroups =  CenmanRptoKit.countByCriteria (conn, "id_rpto=" +lonSupply);    
	   // Any kit row referencing the supply blocks deletion, whatever kit it belongs to.
	   if (numberOfGroups != 0)
	   {
			launchException(CenManEmIlmsSupplyDelete._IN_SUPPLY_GROUP);           
	   }
   } 
			
	/**
	 * Checa que el articulo no se utilice en una orden de trabajo real 
	 *    
	 * @param lonSupply - long conteniendo el id del repuesto
	 * @param strWareHouse - String conteniendo el código del almacén
	 * @param conn - Connection conteniendo una conexión a base de datos                
	 * @throws CenBusinessRuleException            
	 * @throws SQLException 
	 */   
   private static void checkUseInRealWorkOrders(long lonSupply, String strWareHouse, Connection conn) throws CenBusinessRuleException,  SQLException 
   {
		List
					listOfParts                 = null;			         
		Iterator
					iterator                    = null;
		CenmanEmParteRepuestos
					pCenmanEmParteRepuestos     = null;		
		CenmanEmOrdenTrabajo
					pCenmanEmOrdenTrabajo       = null;
		CenmanEmOtParteTrabajo						  		
					pCenmanEmOtParteTrabajo     = null;	
  						
		// Each part line leads to its work order through the part record, and only a cancelled or
		// closed order allows deletion.
		listOfParts = CenmanEmParteRepuestos.search(conn, "cod_almacen='" + strWareHouse + "' AND id_rpto=" + lonSupply, null);      
		iterator = listOfParts.iterator();
		while (iterator.hasNext())
		{ 		
			pCenmanEmParteRepuestos = (CenmanEmParteRepuestos)iterator.next(); 
			pCenmanEmOtParteTrabajo = CenmanEmOtParteTrabajo.read (conn, pCenmanEmParteRepuestos.getIdParte());         
			pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read (conn, pCenmanEmOtParteTrabajo.getIdOt());         
			// Any state other than cancelled or closed counts as in use, including states added in
			// the future.
			if (!pCenmanEmOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoCanc()) && !pCenmanEmOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoCerr()))
			{
				launchException(CenManEmIlmsSupplyDelete._WORK_ORDER_IN_USE);        
			}
		}                                                    
	}    

	/**
	 * Checa que el articulo no se utilice en una orden de trabajo estimada 
	 *    
	 * @param lonSupply - long conteniendo el id del repuesto
	 * @param strWareHouse - String conteniendo el código del almacén
	 * @param conn - Connection conteniendo una conexión a base de datos                       
	 * @throws CenBusinessRuleException            
	 * @throws SQLException 
	 */   
   private static void checkUseInEstimatedWorkOrders(long lonSupply, String strWareHouse, Connection conn) throws CenBusinessRuleException,  SQLException 
   {
		List
					listOfEstimated             = null;                         
		Iterator
					iterator                    = null;
		CenmanEmOtPrRepuestos
			pCenmanEmOtPrRepuestos      = null;		
		CenmanEmOrdenTrabajo
			pCenmanEmOrdenTrabajo       = null;			        
		listOfEstimated = CenmanEmOtPrRepuestos.search(conn, "cod_almacen='" + strWareHouse + "' AND id_rpto=" + lonSupply, null);      
		iterator = listOfEstimated.iterator();
		while (iterator.hasNext())
		{ 		
			pCenmanEmOtPrRepuestos = (CenmanEmOtPrRepuestos)iterator.next(); 
			pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read (conn, pCenmanEmOtPrRepuestos.getIdOt());         
			// As with real orders, only cancelled or closed estimated orders let the supply go.
			if(!pCenmanEmOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoCanc()) && !pCenmanEmOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoCerr()))
			{
				launchException(CenManEmIlmsSupplyDelete._WORK_ORDER_IN_USE);        
			}
		}                                                    
	}  
  
	/**
	 * Checa que el articulo no se encuentre incluido en una accion de mantenimiento 
	 *    
	 * @param lonSupply - long conteniendo el id del repuesto
	 * @param strWareHouse - String conteniendo el código del almacén
	 * @param conn - Connection conteniendo una conexión a base de datos
	 * @throws CenBusinessRuleException            
	 * @throws SQLException
	 */   
   private static void checkUseInMaintenanceActions(long lonSupply, String strWareHouse, Connection conn) throws CenBusinessRuleException,  SQLException 
   {
		long
					lonRecordsFound                             = 0L;

		lonRecordsFound = CenmanEmAcMtoRepuestos.countByCriteria(conn,"cod_almacen='" + strWareHouse + "' AND id_rpto=" + lonSupply);                                  
		// Any maintenance-action row for this supply in this warehouse blocks deletion, whatever
		// its state.
		if (lonRecordsFound > 0L)
		{
			launchException(CenManEmIlmsSupplyDelete._MAINTENANCE_ACTIONS_IN_USE);        
		}
	}
            
	/**
	 * Verifica la existencia de la empresa que selecciono el usuario. Si la empresa no 
	 * existe se lanza una excepcion.
	 *    
	 * @param strCompany - String conteniendo el id de la empresa
	 * @param conn - Connection conteniendo una conexión a base de datos
	 * @return List conteniendo los almacenes de la empresa seleccionada
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */   
   private static List checkCompany (String strCompany, Connection conn ) throws CenBusinessRuleException, SQLException 
   {
		List
					listOfWareHouse             = null;
		long
					lonRecordsFound             = 0L;

		// The company comes straight from the input message, so it is escaped before being placed
		// in the literal.
		listOfWareHouse = CenmanAlmacenEmpresa.search(conn, "cod_empresa = '"+escapeSql(strCompany)+"'", null);       
		lonRecordsFound = listOfWareHouse.size();
		// A company with no warehouses is reported as not found, even if the company exists
		// elsewhere.
		if ( lonRecordsFound == 0)
		{
			launchException(CenManEmIlmsSupplyDelete._NOT_FOUND_COMPANY);
		}
	   
		return listOfWareHouse;
   }
   
	/**
	 * Busca los repuestos con el código indicado. Si existen repuestos de la
	 * organización indicada, la búsqueda se restringe a esa organización. Si no
	 * se encuentra ningún repuesto se lanza una excepcion.
	 *    
	 * @param strSupply - String conteniendo el código del repuesto
	 * @param org - String conteniendo la organización
	 * @param conn - Connection conteniendo una conexión a base de datos
	 * @return List conteniendo los repuestos encontrados
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */   
   private static List checkSupplyG3 (String strSupply,String org, Connection conn ) throws CenBusinessRuleException, SQLException 
   {
		long
		lonRecordsFound             = 0L;	   
		List listOfSupplies = null;
		String strFiltro="";
		
		List vListaRegs=null;
		// The search is restricted to the organization only if that organization owns at least one
		// supply. Otherwise it falls back to every supply with that code in any organization. A
		// null or empty organization always searches by code alone.
		if(org!=null) {
			vListaRegs=CenmanRepuesto.search(conn, "ORGANIZACION='"+escapeSql(org)+"'", "");
		}		
		if (org !=null && !org.equals("")) {
			if(vListaRegs!=null && vListaRegs.size()>0) {
				strFiltro="cod_rpto='"+escapeSql(strSupply)+"' and organizacion = '"+escapeSql(org)+"'";
			} else {
				strFiltro="cod_rpto='"+escapeSql(strSupply)+"'";
			}
		} else {
			strFiltro="cod_rpto='"+escapeSql(strSupply)+"'";				
		}
		
		Log.getInstance().info("Filtro="+strFiltro);
		listOfSupplies = CenmanRepuesto.search(conn, strFiltro, null);
		
		lonRecordsFound = listOfSupplies.size();
		if ( lonRecordsFound == 0)
		{
			launchException(CenManEmIlmsSupplyDelete._NOT_FOUND_SUPPLY);           
		}
		
		return listOfSupplies;
   
	}  
  
   /**
	 * Verifica la existencia del articulo que se desea borrar. Si el articulo no 
	 * existe se lanza una excepcion.
	 *    
	 * @param strSupply - String conteniendo el id del repuesto
	 * @param conn - Connection conteniendo una conexión a base de datos
	 * @return CenmanRepuesto conteniendo el repuesto que se desea borrar
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */   
   private static CenmanRepuesto checkSupply (String strSupply, Connection conn ) throws CenBusinessRuleException, SQLException 
   {
		long
		lonRecordsFound             = 0L;	   
		CenmanRepuesto
		pCenmanRepuesto             = null;
		List listOfSupplies = null;

		// Several supplies may share the code in different organizations. This query does not
		// filter by company.
		listOfSupplies = CenmanRepuesto.search(conn, "cod_rpto='"+escapeSql(strSupply)+"'", null);
		
		lonRecordsFound = listOfSupplies.size();
		if ( lonRecordsFound == 0)
		{
			launchException(CenManEmIlmsSupplyDelete._NOT_FOUND_SUPPLY);           
		}
		// This line is reached only with a non-empty list, because launchException always throws.
		pCenmanRepuesto = (CenmanRepuesto)listOfSupplies.get(0);
		return pCenmanRepuesto;	    
   }   

	/**
	 * Duplica las comillas simples para usar el valor dentro de un literal SQL.
	 *    
	 * @param strValue - String con el valor a escapar
	 * @return String escapado, o null si el valor es null
	 */   
   private static String escapeSql(String strValue)
   {
		// Doubling quotes keeps the value inside the SQL literal. For example, AB'C becomes AB''C.
		// A null value stays null.
		return strValue == null ? null : strValue.replace("'", "''");
   }
	
	/**
	 * Realiza un rollback en la conexión a base de datos.
	 *    
	 * @param conn - Connection conteniendo una conexión a base de datos
	 * @throws CenBusinessRuleException
	 */   	
    private static void rollback(Connection conn) throws CenBusinessRuleException
    {
		try
		{
           conn.rollback();
		}
		catch (SQLException e)
		{
			treatSQLException(e);
		}     
	}
        
   /**
	 * Lanza una excepción por un error en la conexión o con la 
	 * consulta a base de datos.
	 *    
	 * @param e - Exception conteniendo el error original
	 * @throws CenBusinessRuleException
	 */   	
   private static void treatSQLException(Exception e) throws CenBusinessRuleException
   {
    	ResourceBundle     
					bundle                      = null;
		String			
					KEY                         = null ;
		String          
					MESSAGE                     = null ;
		Object
			ARGS[]                      = null ;   
		// The message language and country come from the interface helper, not from the JVM
		// default locale.
		bundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),CenManEmInterfacesDataHelper.getInstance().getCountryCode()));            
	   	KEY = CenManEmIlmsSupplyDelete._SAVING_ERROR;
		ARGS    =  new Object[]{CenManEmIlmsSupplyDelete._SUPPLY};
		// Every database error is reported with the same saving-error key and "Supply" as its
		// argument, whatever the original cause.
		MESSAGE = String_helper.format(bundle.getString(CenManEmIlmsSupplyDelete._SAVING_ERROR), new Integer(0), ARGS);
		// The original exception is passed along with code -100 and the saving-error key.
		Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, _SAVING_ERROR , MESSAGE);
   }

   /**
    * Lanza una excepcion con el contenido del error.
	 *    
	 * @param strKey - String conteniendo el tipo de error que se lanza
	 * @throws CenBusinessRuleException
	 */    
   private static void launchException(String strKey ) throws CenBusinessRuleException 
   {
    	ResourceBundle     
					bundle                      = null;
		String          
					MESSAGE                     = null ;
		CenBusinessRuleException 
					e                           = null;

		bundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),CenManEmInterfacesDataHelper.getInstance().getCountryCode()));            
		// Always ends by throwing, so code after a call to launchException runs only when the
		// checked condition passed.
		MESSAGE = String_helper.format(bundle.getString(strKey), new Integer(0));
		e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strKey , MESSAGE);       
		throw(e);
   }
   
}
