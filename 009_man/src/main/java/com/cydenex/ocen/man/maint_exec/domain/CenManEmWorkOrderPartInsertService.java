/*
 * Records work-order parts and adds their costs to the owning work order, all through one JDBC
 * connection. A request enters through executeMaintenanceBusiness, which takes a pooled connection
 * with auto-commit off and hands it to exeMainBusiness. exeMainBusiness inserts each requested
 * part, lets CenManEmWorkOrderPartHelper write the lines and keep totals, and rejects a negative
 * part that would push the order's amount below zero. It then updates the order, numbers the parts
 * and copies accounting concepts through copyConceptsToWo. The three insertPartFromInterface
 * methods find or create a part by its spare-part observation text, add the supplied spare part
 * and run the same negative-amount check. The static parameter checks read installation parameters
 * for company 1 and throw a localized CenBusinessRuleException through launchException unless
 * exactly one row exists.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupInventario;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtControlGestEbs;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPeticionCompra;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTotalUuoo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanParamConceptosEbs;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWorkOrderPartResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderPartInsertRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderPartResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;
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
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Holds only static final constants, so each method works purely on the connection passed in; the
 * caller owns the transaction, except on entry through executeMaintenanceBusiness.
 */
public class CenManEmWorkOrderPartInsertService extends CenManTraceService {
	/**
	 * Pool profile name used both to take and to return the connection; the two calls must use the
	 * same value.
	 */
	private static final String DB_PROFILE="dbcenman";
	
	/**
	 * Company key appended to both installation-parameter queries, so only parameters of company 1
	 * are consulted.
	 */
	private static final long _ID_SECUENCIAL_EMPRESA=1;
	/**
	 * Resource-bundle key passed to launchException when a parameter query does not return exactly
	 * one row.
	 */
	private static final String _NOT_EXIST_PARAMETER="ErrorParametroNoEsta";  
    /**
     * Argument that String_helper.format substitutes into the message looked up for
     * _NOT_EXIST_PARAMETER.
     */
    private static final int _INPUT = 0; 
    /**
     * Code attached to every business-rule exception raised in this class.
     */
    private static final int _ERROR_BUSSINES_CODE = -100; 
    private static final String _ERROR_CAN_NOT_FIND_ENTITY = "CantFindEntity";
    /**
     * State written to each purchase request whose code matches the part's purchase-request code
     * in exeMainBusiness.
     */
    private static final String _STATUS_RECEIVED = "R";
	
	public String toString() { 
		return ObjectAnalyzer.toString(this,false,true); 
	}

	// Doubles single quotes so the value can be embedded in a SQL string literal
	private static String escapeSqlLiteral(String value) {
		// Null is returned as null, and callers concatenate the result, so a null description
		// becomes observaciones='null'. Example: O'Brien becomes O''Brien.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Entry point for one request: runs exeMainBusiness on a pooled connection with auto-commit
	 * off and commits only if it returns normally, so any exception, SQL or business, leaves
	 * nothing committed.
	 */
	public Result executeMaintenanceBusiness( Request request ) 
        	throws BusinessRuleException, 
				   SQLException, 
				   InvalidRequest, 
				   InvalidResult, 
				   GcgcCorruptedRegisterException,
				   MissingMandatoryFieldException,
				   InvalidValueFormatException,
				   DeviceException,
				   GcqsQuerySystemException {
		
		Connection conn = null;
        ICenManEmWorkOrderPartResult result = null;
		
		// The connection is taken before the try block, so a failure to obtain it propagates
		// without reaching the rollback and release in finally.
		conn = Pool.getInstance().getConnection( DB_PROFILE, this.getClass().getName());
        try {
            // With auto-commit off, all inserts and updates of exeMainBusiness form one
            // transaction, so a business-rule exception thrown partway leaves no partial parts
            // behind.
            conn.setAutoCommit( false );

			result = exeMainBusiness( request, conn );

            // Commit happens only after exeMainBusiness has returned; the return sits inside try,
            // so finally still runs before the result reaches the caller.
            conn.commit();
            return result;
        }
        catch ( SQLException sqle ) {
			Log.getInstance().error(sqle.toString() );
            // SQL errors are logged, rolled back here and rethrown unchanged.
            conn.rollback();
            throw sqle;
			
        } 
        finally {
        	// Runs on every exit. After a successful commit this rollback finds nothing pending;
        	// on a business-rule or other non-SQL exception it is the step that discards the
        	// uncommitted work.
        	conn.rollback();
            // The connection always goes back to the pool under the same profile and class name it
            // was taken with.
            Pool.getInstance().freeConnection( DB_PROFILE, this.getClass().getName(), conn );
        }
		
	}
	
	/**
	 * Adds one supply coming from an interface to a work order. When intNumberSupply is 0, it
	 * reuses the part that already has a spare-part line whose observaciones equals
	 * strDescription2, or creates a new part. Otherwise it reuses the header id passed in. It then
	 * adds the line, checks the order amount, adds the material cost to the order and returns the
	 * part id it used.
	 */
	public long insertPartFromInterfaceLms(Connection conn,ResourceBundle bundle,long longIdParteCabeceraGenerado,int intNumberSupply,Date daDate,String strDescription1,String strDescription2,String strWareHouseCode,long lonInventory,long lonFuntional,CenManEmIlmsSupplyWorkOrderHelper supply,boolean booRegularization,long lonWorkOrderId,String strTipoSalida) throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		
		CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
		CenmanEmOtParteTrabajo pCenmanEmOtParteTrabajo = null;		
		double dAmountWorkOrder = 0;
		double douAmountThisPart = 0;		
		CenManEmWorkOrderPartHelper helper = null;
		// Holds the header id passed in until a part is found or created below; when
		// intNumberSupply is not 0 it is returned unchanged.
		long lonIdParteGenerado = longIdParteCabeceraGenerado;
		String strWhere = "";
		
		try{
			// Order id 0 is rejected before any read, with the CantFindEntity message as both
			// texts.
			if (lonWorkOrderId == 0){
				throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE, bundle.getString( _ERROR_CAN_NOT_FIND_ENTITY ),bundle.getString( _ERROR_CAN_NOT_FIND_ENTITY ));				
			}
			pCenmanEmOrdenTrabajo=CenmanEmOrdenTrabajo.read(conn,lonWorkOrderId);
			
			// Only supply number 0 looks up or creates the part; for later supplies the caller
			// must pass back, as longIdParteCabeceraGenerado, the id returned for supply 0.
			if (intNumberSupply==0){
				
				// The match is on the observation text alone, across parts of every order, and the
				// first row returned wins.
				strWhere="observaciones='"+escapeSqlLiteral(strDescription2)+"'";
				
				Vector vecParteRepuestos = CenmanEmParteRepuestos.search(conn,strWhere,null);
				if(vecParteRepuestos.size()!=0){
					CenmanEmParteRepuestos pCenmanEmParteRepuestos=(CenmanEmParteRepuestos)vecParteRepuestos.elementAt(0);
					lonIdParteGenerado=pCenmanEmParteRepuestos.getIdParte();
				}
				else{
					pCenmanEmOtParteTrabajo = new CenmanEmOtParteTrabajo();
					pCenmanEmOtParteTrabajo.newId(conn);
					pCenmanEmOtParteTrabajo.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
					// The execution date is the order's real start when one is set, otherwise the
					// current date.
					if (pCenmanEmOrdenTrabajo.isNullFecRealInicioTs()){
						pCenmanEmOtParteTrabajo.setFecEjecucion(new Date((new java.util.Date()).getTime()));
					}
					else{
						pCenmanEmOtParteTrabajo.setFecEjecucion(new Date(pCenmanEmOrdenTrabajo.getFecRealInicioTs().getTime()));
					}
					pCenmanEmOtParteTrabajo.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
					// The audit user is the interface user from CenManEmInterfacesDataHelper, not
					// a request user.
					pCenmanEmOtParteTrabajo.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
					pCenmanEmOtParteTrabajo.setUpdateProgram(this.getClass().getName());
					
					pCenmanEmOtParteTrabajo.setFecParte(daDate);
					pCenmanEmOtParteTrabajo.setDesParte(strDescription1);
					pCenmanEmOtParteTrabajo.setIdSecuencialInventario(lonInventory);
					if (lonFuntional!=0){
						pCenmanEmOtParteTrabajo.setIdSecuencialElementos(lonFuntional);
					}
					
					pCenmanEmOtParteTrabajo.setFlgRegularizacion(booRegularization);
					pCenmanEmOtParteTrabajo.setIdOt(lonWorkOrderId);
					pCenmanEmOtParteTrabajo.setAvance(0);
					// The part number comes from the sequence keyed by this order id; the literal
					// label fills the argument that the other callers fill with a user id.
					pCenmanEmOtParteTrabajo.setNumParte(new CenManEmWorkOrderPartHelper().readOrCreateSequence(conn,new Long(lonWorkOrderId),"Interfase LMS"));
					pCenmanEmOtParteTrabajo.insert(conn); 
					lonIdParteGenerado=pCenmanEmOtParteTrabajo.getIdParte();
				}
			
			}
			
			// A new helper per supply, so the totals read below cover only the line added in this
			// call.
			helper=new CenManEmWorkOrderPartHelper(booRegularization);
			
			// Exit type R or an empty string adds a warehouse supply line. C adds a material line
			// for the direct purchase with quantity 1 and the supply's import. Any other value
			// adds no line.
			if (strTipoSalida.equals("R") || (strTipoSalida.equals(""))){
				helper.insertSupply(conn,lonIdParteGenerado,supply.getSupplyId(),strWareHouseCode,supply.getAmount(),supply.getImport(),strDescription2);
			}
			else if(strTipoSalida.equals("C")){
				helper.insertMaterialNode(conn,lonIdParteGenerado,supply.getCompraDirecta(),CenManShared.getEmInternalScopeMaterialCost(),new Double(1),supply.getImport(),"",CenManEmInterfacesDataHelper.getInstance().getUserLms());
			}
			// The part total comes from the helper, which accumulates the lines inserted through
			// it.
			douAmountThisPart=helper.getTotalPartAmount();
			
			if (null==pCenmanEmOrdenTrabajo){
				throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE, bundle.getString( _ERROR_CAN_NOT_FIND_ENTITY ),bundle.getString( _ERROR_CAN_NOT_FIND_ENTITY ));
			}
			
			// Only a negative part is checked: the order's current amount plus this part must not
			// fall below 0. Example: an order amount of 30 and a part of -45 give -15, which
			// throws ErrorAmountOT.
			if (douAmountThisPart<0){			
				dAmountWorkOrder=helper.calculateAmount(pCenmanEmOrdenTrabajo);
				if((dAmountWorkOrder+douAmountThisPart)<0){
					throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE, bundle.getString( "ErrorAmountOT" ),bundle.getString( "ErrorAmountOT" ));
				}
			}
			
			// Both own-material cost fields of the order grow by the helper's totals, so a
			// negative part lowers them.
			pCenmanEmOrdenTrabajo.setCosteMaterialPropioGenerale(pCenmanEmOrdenTrabajo.getCosteMaterialPropioGenerale()+helper.getTotalMoneyOwnMaterialGeneral());
			pCenmanEmOrdenTrabajo.setCosteMaterialPropioEspecifi(pCenmanEmOrdenTrabajo.getCosteMaterialPropioEspecifi()+helper.getTotalMoneyOwnMaterialSpecific());
			pCenmanEmOrdenTrabajo.update(conn);					
		}
		catch(SQLException sqle){
			// SQL errors are logged and rethrown; business-rule exceptions pass through untouched.
			// No commit or rollback happens here, since the connection belongs to the caller.
			Log.getInstance().error(sqle.toString() );
            throw sqle;
			
		}
		return lonIdParteGenerado;
		
	}
	
	/**
	 * Same flow as insertPartFromInterfaceLms, with three differences. The user is passed in, and
	 * the order is read and null-checked before use. The part search is limited to parts of this
	 * order. A part that already exists is updated rather than left as it was: its summary and
	 * description are rewritten with the new delivery-order text.
	 */
	public long insertPartFromInterfaceOcl(Connection conn,ResourceBundle bundle,long longIdParteCabeceraGenerado,int intNumberSupply,Date daDate,String strDescription1,String strDescription2,String strWareHouseCode,long lonInventory,long lonFuntional,CenManEmIlmsSupplyWorkOrderHelper supply,boolean booRegularization,long lonWorkOrderId,String strUser) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		
		CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
		CenmanEmOtParteTrabajo pCenmanEmOtParteTrabajo = null;		
		double dAmountWorkOrder = 0;
		double douAmountThisPart = 0;		
		CenManEmWorkOrderPartHelper helper = null;
		long lonIdParteGenerado = longIdParteCabeceraGenerado;
		String strWhere = "";
		
		try{
			if (lonWorkOrderId == 0){
				throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE, bundle.getString( _ERROR_CAN_NOT_FIND_ENTITY ),bundle.getString( _ERROR_CAN_NOT_FIND_ENTITY ));				
			}
			pCenmanEmOrdenTrabajo=CenmanEmOrdenTrabajo.read(conn,lonWorkOrderId);
			if (null==pCenmanEmOrdenTrabajo){
				throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE, bundle.getString( _ERROR_CAN_NOT_FIND_ENTITY ),bundle.getString( _ERROR_CAN_NOT_FIND_ENTITY ));
			}
			
			if (intNumberSupply==0){
				
				// Example: strDescription2 X and order 42 give observaciones='X' and id_parte in
				// (select id_parte from cenman_em_ot_parte_trabajo where id_ot=42).
				strWhere="observaciones='"+escapeSqlLiteral(strDescription2)+"'";
				strWhere=strWhere+" and id_parte in (select id_parte from cenman_em_ot_parte_trabajo ";
				strWhere=strWhere+"where id_ot="+pCenmanEmOrdenTrabajo.getIdOt()+")";			
				
				Vector vecParteRepuestos = CenmanEmParteRepuestos.search(conn,strWhere,null);
				if(vecParteRepuestos.size()==0){
					pCenmanEmOtParteTrabajo = new CenmanEmOtParteTrabajo();
					pCenmanEmOtParteTrabajo.newId(conn);
					pCenmanEmOtParteTrabajo.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
					if (pCenmanEmOrdenTrabajo.isNullFecRealInicioTs()){
						pCenmanEmOtParteTrabajo.setFecEjecucion(new Date((new java.util.Date()).getTime()));
					}
					else{
						pCenmanEmOtParteTrabajo.setFecEjecucion(new Date(pCenmanEmOrdenTrabajo.getFecRealInicioTs().getTime()));
					}
					pCenmanEmOtParteTrabajo.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
					pCenmanEmOtParteTrabajo.setUpdateUser(strUser);
					pCenmanEmOtParteTrabajo.setUpdateProgram(this.getClass().getName());
					
					pCenmanEmOtParteTrabajo.setFecParte(daDate);
					// The description joins both texts with the literal ", Orden de Entrega ", and
					// the summary keeps strDescription2 alone; an existing part gets the same two
					// values in the else branch.
					pCenmanEmOtParteTrabajo.setDesParte(strDescription1+", Orden de Entrega "+strDescription2);
					pCenmanEmOtParteTrabajo.setDesResumen(strDescription2);
					pCenmanEmOtParteTrabajo.setIdSecuencialInventario(lonInventory);
					if (lonFuntional!=0){
						pCenmanEmOtParteTrabajo.setIdSecuencialElementos(lonFuntional);
					}
					
					pCenmanEmOtParteTrabajo.setFlgRegularizacion(booRegularization);
					pCenmanEmOtParteTrabajo.setIdOt(lonWorkOrderId);
					pCenmanEmOtParteTrabajo.setAvance(0);
					// Set only on parts created in this method; the LMS path does not set it.
					pCenmanEmOtParteTrabajo.setFlgRegularizar(true);
					pCenmanEmOtParteTrabajo.setNumParte(new CenManEmWorkOrderPartHelper().readOrCreateSequence(conn,new Long(lonWorkOrderId),strUser));
					
					pCenmanEmOtParteTrabajo.insert(conn); 
					lonIdParteGenerado=pCenmanEmOtParteTrabajo.getIdParte();
				}
				else{
					CenmanEmParteRepuestos pCenmanEmParteRepuestos=(CenmanEmParteRepuestos)vecParteRepuestos.elementAt(0);
					lonIdParteGenerado=pCenmanEmParteRepuestos.getIdParte();

					Log.getInstance().info("Ya existe el parte, id="+lonIdParteGenerado );						
					
					// The part is re-read by id so the full part row, not just the spare-part
					// line, can be updated.
					pCenmanEmOtParteTrabajo = CenmanEmOtParteTrabajo.read( conn, lonIdParteGenerado  );
					
					pCenmanEmOtParteTrabajo.setDesResumen(strDescription2);

					pCenmanEmOtParteTrabajo.setDesParte(strDescription1+", Orden de Entrega "+strDescription2);
					
					pCenmanEmOtParteTrabajo.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
					pCenmanEmOtParteTrabajo.setUpdateUser(strUser);
					pCenmanEmOtParteTrabajo.setUpdateProgram(this.getClass().getName());
					
					pCenmanEmOtParteTrabajo.update(conn);
				}
			
			}
			
			helper=new CenManEmWorkOrderPartHelper(booRegularization);
			
			// The helper receives the regularization flag both through its constructor and as an
			// argument of the OCL insert.
			helper.insertSupplyOcl(conn,lonIdParteGenerado,supply.getSupplyId(),strWareHouseCode,supply.getAmount(),supply.getImport(),strDescription2,strUser,booRegularization);
			
			douAmountThisPart=helper.getTotalPartAmount();
			
			if (douAmountThisPart<0){			
				dAmountWorkOrder=helper.calculateAmount(pCenmanEmOrdenTrabajo);
				if((dAmountWorkOrder+douAmountThisPart)<0){
					throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE, bundle.getString( "ErrorAmountOT" ),bundle.getString( "ErrorAmountOT" ));
				}
			}
			
			// Unlike the LMS path, this path also refreshes the order's audit user, date and
			// program.
			pCenmanEmOrdenTrabajo.setCosteMaterialPropioGenerale(pCenmanEmOrdenTrabajo.getCosteMaterialPropioGenerale()+helper.getTotalMoneyOwnMaterialGeneral());
			pCenmanEmOrdenTrabajo.setCosteMaterialPropioEspecifi(pCenmanEmOrdenTrabajo.getCosteMaterialPropioEspecifi()+helper.getTotalMoneyOwnMaterialSpecific());
			pCenmanEmOrdenTrabajo.setUpdateUser(strUser);
			pCenmanEmOrdenTrabajo.setUpdateDateExtended( new Date( System.currentTimeMillis() ) );
			pCenmanEmOrdenTrabajo.setUpdateProgram(this.getClass().getName());
			pCenmanEmOrdenTrabajo.update(conn);		

		}
		catch(SQLException sqle){
			Log.getInstance().error(sqle.toString() );
            throw sqle;
			
		}
		return lonIdParteGenerado;		
		
	}
	
	/**
	 * Variant that takes the spare-part id, quantity and import directly instead of a supply
	 * helper object. It searches for the part by observation text within the order on every call,
	 * and writes the line through this class's insertSupplyOcl2. It sums the order's nine coste
	 * fields itself for the negative check. Only the order's general own-material cost is
	 * increased.
	 */
	public long insertPartFromInterfaceOcl2(Connection conn,ResourceBundle bundle,long longIdParteCabeceraGenerado, 
			int intNumberSupply,Date daDate,String strDescription1,String strDescription2, 
			String strWareHouseCode,long lonInventory,long lonFuntional,long lonIdRpto,
			boolean booRegularization,long lonWorkOrderId,String strUser, 
			long lonAmount, double dblImport )  
			throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
		CenmanEmOtParteTrabajo pCenmanEmOtParteTrabajo = null;		
		double douAmountThisPart = 0;		
		 
		double dblAmountWorkOrder=0;
		
		// Starts at 0, and both branches below replace it with the found or created part id.
		long lonIdParteGenerado = 0l;
		String strWhere = "";

		try{

			if (lonWorkOrderId == 0){
				throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE, bundle.getString( _ERROR_CAN_NOT_FIND_ENTITY ),bundle.getString( _ERROR_CAN_NOT_FIND_ENTITY ));				
			}
			pCenmanEmOrdenTrabajo=CenmanEmOrdenTrabajo.read(conn,lonWorkOrderId);
			if (null==pCenmanEmOrdenTrabajo){
				throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE, bundle.getString( _ERROR_CAN_NOT_FIND_ENTITY ),bundle.getString( _ERROR_CAN_NOT_FIND_ENTITY ));
			}
			
			strWhere="observaciones='"+escapeSqlLiteral(strDescription2)+"'";
			strWhere=strWhere+" and id_parte in (select id_parte from cenman_em_ot_parte_trabajo ";
			strWhere=strWhere+"where id_ot="+pCenmanEmOrdenTrabajo.getIdOt()+")";			
			Log.getInstance().info("insertPartFromInterfaceOcl2. WHERE>" + strWhere);
			
			// The search result is used as a List here, through isEmpty and get(0), where the
			// other variants call Vector methods.
			List lstParteRepuestos = CenmanEmParteRepuestos.search(conn,strWhere,null);
			
			if(lstParteRepuestos.isEmpty()){
				Log.getInstance().info("Crear nuevo parte de trabajo");
				pCenmanEmOtParteTrabajo = new CenmanEmOtParteTrabajo();
				pCenmanEmOtParteTrabajo.newId(conn);
				pCenmanEmOtParteTrabajo.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
				if (pCenmanEmOrdenTrabajo.isNullFecRealInicioTs()){
					pCenmanEmOtParteTrabajo.setFecEjecucion(new Date((new java.util.Date()).getTime()));
				}
				else{
					pCenmanEmOtParteTrabajo.setFecEjecucion(new Date(pCenmanEmOrdenTrabajo.getFecRealInicioTs().getTime()));
				}
				pCenmanEmOtParteTrabajo.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
				pCenmanEmOtParteTrabajo.setUpdateUser(strUser);
				pCenmanEmOtParteTrabajo.setUpdateProgram(this.getClass().getName());
				
				pCenmanEmOtParteTrabajo.setFecParte(daDate);
				pCenmanEmOtParteTrabajo.setDesParte(strDescription1+", Orden de Entrega "+strDescription2);
				pCenmanEmOtParteTrabajo.setDesResumen(strDescription2);

				pCenmanEmOtParteTrabajo.setIdSecuencialInventario(lonInventory);
				if (lonFuntional!=0){
					pCenmanEmOtParteTrabajo.setIdSecuencialElementos(lonFuntional);
				}
				
				pCenmanEmOtParteTrabajo.setFlgRegularizacion(booRegularization);
				pCenmanEmOtParteTrabajo.setIdOt(lonWorkOrderId);
				pCenmanEmOtParteTrabajo.setAvance(0);
				pCenmanEmOtParteTrabajo.setNumParte(new CenManEmWorkOrderPartHelper().readOrCreateSequence(conn,new Long(lonWorkOrderId),strUser));
				
				pCenmanEmOtParteTrabajo.insert(conn); 
				lonIdParteGenerado=pCenmanEmOtParteTrabajo.getIdParte();
			}
			else{
				CenmanEmParteRepuestos pCenmanEmParteRepuestos = (CenmanEmParteRepuestos)lstParteRepuestos.get(0);
				lonIdParteGenerado=pCenmanEmParteRepuestos.getIdParte();

				Log.getInstance().info("Ya existe el parte, id="+lonIdParteGenerado );						
				
				pCenmanEmOtParteTrabajo = CenmanEmOtParteTrabajo.read( conn, lonIdParteGenerado  );
				
				pCenmanEmOtParteTrabajo.setDesResumen(strDescription2);

				pCenmanEmOtParteTrabajo.setDesParte(strDescription1+", Orden de Entrega "+strDescription2);
				
				pCenmanEmOtParteTrabajo.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
				pCenmanEmOtParteTrabajo.setUpdateUser(strUser);
				pCenmanEmOtParteTrabajo.setUpdateProgram(this.getClass().getName());
				
				pCenmanEmOtParteTrabajo.update(conn);

			}
			
			// Returns the signed money value of the quantity just added, negative for a
			// regularization.
			douAmountThisPart = insertSupplyOcl2(conn,lonIdParteGenerado,lonIdRpto,strWareHouseCode, 
					lonAmount,dblImport,strDescription2,strUser,booRegularization );
			
			if (douAmountThisPart<0){			
				// The order amount is the sum of the nine coste fields read below. Example: fields
				// summing to 100 and a part of -120 give -20 and throw ErrorAmountOT, while a part
				// of -100 gives 0 and passes.
				dblAmountWorkOrder=pCenmanEmOrdenTrabajo.getCostePersonalPropio()
						+ pCenmanEmOrdenTrabajo.getCostePersonalContrataTtoAl()
						+ pCenmanEmOrdenTrabajo.getCostePersonalContrataAdmini()
						+ pCenmanEmOrdenTrabajo.getCosteUnidadesObra()
						+ pCenmanEmOrdenTrabajo.getCosteMaterialPropioGenerale()
						+ pCenmanEmOrdenTrabajo.getCosteMaterialPropioEspecifi()
						+ pCenmanEmOrdenTrabajo.getCosteMaterialExterno()
						+ pCenmanEmOrdenTrabajo.getCosteOtrosPropio()
						+ pCenmanEmOrdenTrabajo.getCosteOtrosExterno();
				if((dblAmountWorkOrder+douAmountThisPart)<0){
					throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE, bundle.getString( "ErrorAmountOT" ),bundle.getString( "ErrorAmountOT" ));
				}
			}
			
			// The whole signed part amount goes to the general own-material cost; the specific
			// own-material cost is left unchanged.
			pCenmanEmOrdenTrabajo.setCosteMaterialPropioGenerale(pCenmanEmOrdenTrabajo.getCosteMaterialPropioGenerale()+douAmountThisPart);
			
			pCenmanEmOrdenTrabajo.setUpdateUser( strUser );
			pCenmanEmOrdenTrabajo.setUpdateDateExtended( new Date( System.currentTimeMillis() ) );
			pCenmanEmOrdenTrabajo.setUpdateProgram(this.getClass().getName());
			pCenmanEmOrdenTrabajo.update(conn);
			
		}
		catch(SQLException sqle){
			Log.getInstance().error(sqle.toString() );
			throw sqle;
		}
		return lonIdParteGenerado;
	}
	
	
	 /**
	  * Adds a quantity of one spare part to a part, merging into an existing line for the same
	  * part and spare part instead of creating a second line. douImport arrives as a total and
	  * becomes a unit price. The return value is the signed money value of this quantity, negated
	  * for a regularization.
	  */
	 public double insertSupplyOcl2( Connection conn, long lonIdParte,
					long lonSupplyId, String strWareHouseCode, double douRealAmount, 
					double douImport, String strObservations, String strUser,boolean booRegularization)
	   	throws SQLException, GcgcCorruptedRegisterException  {

	  	double dblOwnMaterialGeneral = 0;
	  	CenmanEmParteRepuestos pCenmanEmParteRepuestos = null;
	  	List vListParteRep;
	  	
	  	// Total to unit price: an import of 50 over a quantity of 5 gives 10, stored as the line's
	  	// unit price.
	  	douImport=douImport/douRealAmount;
	  	
	  	// Looks for the line of this part and spare part; when one is found, the first row
	  	// returned is updated.
	  	vListParteRep = CenmanEmParteRepuestos.search( conn, 
	  			"id_rpto = " + lonSupplyId + " and id_parte = " + lonIdParte , "");
	  	
	  	if ( vListParteRep.isEmpty() ) {
	  		pCenmanEmParteRepuestos = new CenmanEmParteRepuestos( );
	  		pCenmanEmParteRepuestos.newId(conn);
	  		pCenmanEmParteRepuestos.setCreateDate( new Date( (new java.util.Date()).getTime()) );
	  		pCenmanEmParteRepuestos.setUpdateDate( new Date( (new java.util.Date()).getTime()) );
	  		pCenmanEmParteRepuestos.setUpdateUser( strUser );
	  		pCenmanEmParteRepuestos.setUpdateProgram( this.getClass().getName() );
	  		pCenmanEmParteRepuestos.setIdParte( lonIdParte );
	  		pCenmanEmParteRepuestos.setIdRpto( lonSupplyId );
	  		// The warehouse code is stored as null on new and merged lines alike.
	  		pCenmanEmParteRepuestos.setNullCodAlmacen();
	  		
	  		// A regularization stores the quantity negated, so 5 becomes -5.
	  		if (booRegularization){
	  			pCenmanEmParteRepuestos.setCanReal(-douRealAmount);
	  		}
	  		else{
	  			pCenmanEmParteRepuestos.setCanReal( douRealAmount );
	  		}
	  		pCenmanEmParteRepuestos.setImpUnitario( douImport );
	  		pCenmanEmParteRepuestos.setObservaciones( strObservations );
	  		pCenmanEmParteRepuestos.insert( conn );
	  	}
	  	else {
	  		pCenmanEmParteRepuestos =  (CenmanEmParteRepuestos)vListParteRep.get(0);
	  		
	  		if (booRegularization){
	  			// Merging adds to or subtracts from the stored quantity. Example: a line at 3 with
	  			// a regularization of 5 drops to -2; a normal entry of 5 raises it to 8.
	  			pCenmanEmParteRepuestos.setCanReal(pCenmanEmParteRepuestos.getCanReal()- douRealAmount);
	  		}
	  		else{
	  			pCenmanEmParteRepuestos.setCanReal(pCenmanEmParteRepuestos.getCanReal()+ douRealAmount);
	  		}
	  		// The unit price is replaced by the latest one rather than averaged, so the earlier
	  		// quantity is valued at the new price.
	  		pCenmanEmParteRepuestos.setImpUnitario( douImport );
	  		pCenmanEmParteRepuestos.setNullCodAlmacen();
	  		pCenmanEmParteRepuestos.setUpdateDate( new Date( (new java.util.Date()).getTime()) );
	  		pCenmanEmParteRepuestos.setUpdateUser( strUser );
	  		pCenmanEmParteRepuestos.setUpdateProgram(this.getClass().getName());
	  		pCenmanEmParteRepuestos.update( conn );
	  	}
	  	
		// The result uses only this call's quantity, not the merged line. Example: quantity 5 at
		// unit price 10 returns 50, or -50 for a regularization.
		if (booRegularization){
			dblOwnMaterialGeneral+=(douRealAmount*douImport)*-1;
		}
		else{
			dblOwnMaterialGeneral+=(douRealAmount*douImport);
		}
		return dblOwnMaterialGeneral;
	  	 
	}
	 
	 
	/**
	 * Does the work of one request on the caller's connection. It inserts every requested part
	 * with its lines and adds the cost and hour totals to the order. It then applies state,
	 * revision, advance and date changes and numbers the parts. It returns the id and lock of the
	 * last part and of the order.
	 */
	public ICenManEmWorkOrderPartResult exeMainBusiness( Request request, Connection conn ) throws BusinessRuleException, SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException,MissingMandatoryFieldException, InvalidValueFormatException, DeviceException, GcqsQuerySystemException {
		
		ICenManEmWorkOrderPartInsertRequest insertRequest = null; 
		ICenManEmWorkOrderPartResult result = new CenManEmWorkOrderPartResultDOMImpl();
		ICenManEmWorkOrderPartResult.CenManEmWorkOrderPart rCenmanEmWorkOrderPart = null;
		CenManEmWorkOrderPartHelper helper = null;
		
		insertRequest = (ICenManEmWorkOrderPartInsertRequest)request; 
		// Mandatory-field validation runs before any database access.
		insertRequest.validateMandatoryFields();
		
		ResourceBundle resourceBundle = null;
        // Messages come from the bundle for the request's language and country.
        resourceBundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale( request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode() ) );
		
		CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
		CenmanEmOtParteTrabajo pCenmanEmOtParteTrabajo = null;
		
		CenmanEmParteTotalUuoo pCenmanEmParteTotalUuoo = null;
		CenmanEmParteAdmin pCenmanEmParteAdmin = null;			
		
		CenmanEmOtPeticionCompra pPetCompra = null;
		
		Long loIdOt = null;
		String strDesParte = null; 
		Long loIdSecuencialInventario = null;
		Long loIdSecuencialElementos = null;
		Double dbAvance = null;
		java.util.Date daFecEjecucion = null;
		String strDesTrabajos = null;
		String strDesAvance = null;
		String strDesResumen = null;
		Boolean booRegularization = null;
		Boolean booChangeToStateToRealizateOt = null;
	  	int iOwnPersonnelNumber = 0; 
	    int iExternalPersonnelNumber = 0;          
	    int iCashSettlementNumber = 0; 
        int iMaterialNumber = 0; 
        int iWorkUnitsNumber = 0; 
        int iOthersNumber = 0; 
        int iTasksNumber = 0;
        
        double dAmountWorkOrder = 0;  		
  		double dAmountThisPart = 0;  		        
  		
		ICenManEmWorkOrderPartInsertRequest.WorkOrderPart cenmanEmWorkOrderPart = null;
		ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.OwnPersonnel cenmanEmOwnPersonnel = null;
		ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.OwnPersonnel.OwnPersonnelList cenmanEmOwnPersonnelList = null;		
		ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.ExternalPersonnel cenmanEmExternalPersonnel = null;
		ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.ExternalPersonnel.ExternalPersonnelList cenmanEmExternalPersonnelList = null;
		ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.CashSettlement cenmanEmCashSettlement = null;
		ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.CashSettlement.CashSettlementList cenmanEmCashSettlementList = null;		
		ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.Material cenmanEmMaterial = null;	
		ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.Material.MaterialList cenmanEmMaterialList = null;		
		ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.WorkUnits cenmanEmWorkUnits = null;		
		ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.WorkUnits.WorkUnitsList cenmanEmWorkUnitsList = null;
		ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.Others cenmanEmOthers = null;
		ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.Others.OthersList cenmanEmOthersList = null;
		ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.Tasks cenmanEmTasks = null;
		ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.Tasks.TasksList cenmanEmTasksList = null;	    
		
		// Per-part section switches, recomputed for each part from the request's flag strings.
		boolean booPerOwn = false;
		boolean booPerExt = false;
		boolean booPerExtTa = false;
		boolean booMat = false;
		boolean booPerExtUo = false;
		boolean booOtr = false; 
		boolean booMatRep = false;
		
		// Running ORs of the per-part switches across the whole request; after the loop they
		// decide which order totals are updated.
		boolean booPerOwnGlb = false;
		boolean booPerExtGlb = false;
		boolean booPerExtTaGlb = false;
		boolean booMatGlb = false;
		boolean booPerExtUoGlb = false;
		boolean booOtrGlb = false; 
		boolean booMatRepGlb = false;      
		String lsBooValue = null;
		
		// Reads the installation parameter that lets part dates move the order's real start and
		// end timestamps.
		boolean booChangeWoDates = CenManEmWorkOrderPartDeleteService.checkInstalationParamChageWoDates(conn, resourceBundle);		
		boolean booCamFecIni=false;
		boolean booCamFecFin=false;
		
		if(booChangeWoDates) {			
			// This pre-check reads only the order of the first requested part.
			cenmanEmWorkOrderPart = insertRequest.getWorkOrderPart(0); 			
			pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read( conn, cenmanEmWorkOrderPart.getIdOt()  );

			// Earliest and latest execution timestamps of the parts already stored for the order,
			// before this request adds any.
			Timestamp tsFecMasAnt=CenManEmWorkOrderPartDeleteService.obtenerFecEjecIniPartes(pCenmanEmOrdenTrabajo.getIdOt(),conn,resourceBundle);
			
			Timestamp tsFecMasNueva=CenManEmWorkOrderPartDeleteService.obtenerFecEjecFinPartes(pCenmanEmOrdenTrabajo.getIdOt(),conn,resourceBundle);

			Log.getInstance().info("Fecha antigua partes trabajo:"+tsFecMasAnt);
			Log.getInstance().info("Fecha reciente partes trabajo:"+tsFecMasNueva);
			
			// The start may follow the parts later only if it is unset or still equal to the
			// earliest part date, so a start that differs from that date is not touched; the end
			// follows the same rule with the latest part date.
			if (tsFecMasAnt!=null){
				if (tsFecMasAnt.equals(pCenmanEmOrdenTrabajo.getFecRealInicioTs()) || pCenmanEmOrdenTrabajo.isNullFecRealInicioTs()){
					booCamFecIni=true;
				}
			}
			if (tsFecMasNueva!=null){
				if (tsFecMasNueva.equals(pCenmanEmOrdenTrabajo.getFecRealFinalTs()) || pCenmanEmOrdenTrabajo.isNullFecRealFinalTs()){
					booCamFecFin=true;
				}
			}
		}
		
		int nElementSize = insertRequest.getWorkOrderPartCount();
		for (int nCount = 0; nCount < nElementSize; nCount++) {
			
			// The previous part, still held here with its loIdOt, gets its real number now.
			if (pCenmanEmOtParteTrabajo != null) {
				pCenmanEmOtParteTrabajo.setNumParte(new CenManEmWorkOrderPartHelper().readOrCreateSequence(conn,loIdOt,""+ request.getUser().getId()));
				pCenmanEmOtParteTrabajo.update(conn);
			}
			
			cenmanEmWorkOrderPart = insertRequest.getWorkOrderPart(nCount); 
			
			loIdOt = cenmanEmWorkOrderPart.getIdOt();
			strDesParte = cenmanEmWorkOrderPart.getDesParte();
			loIdSecuencialInventario = cenmanEmWorkOrderPart.getIdSecuencialInventario();
			loIdSecuencialElementos = cenmanEmWorkOrderPart.getIdSecuencialElementos();
			dbAvance = cenmanEmWorkOrderPart.getAvance();
			daFecEjecucion = cenmanEmWorkOrderPart.getFecEjecucion();
			// Keep the requested execution day but take the current time of day
			Calendar calNow = Calendar.getInstance();
			calNow.setTimeInMillis( System.currentTimeMillis() );
			Calendar cal = Calendar.getInstance();
			cal.setTime( daFecEjecucion );
			// Example: a requested day at 00:00:00 with the clock at 14:35:10 becomes that day at
			// 14:35:10; milliseconds keep the value from the requested date.
			cal.set(Calendar.HOUR_OF_DAY,calNow.get(Calendar.HOUR_OF_DAY) );
			cal.set(Calendar.MINUTE, calNow.get(Calendar.MINUTE) );
			cal.set(Calendar.SECOND, calNow.get(Calendar.SECOND) );		
			
			daFecEjecucion = cal.getTime();			
			
			strDesTrabajos = cenmanEmWorkOrderPart.getDesTrabajos();
			strDesAvance = cenmanEmWorkOrderPart.getDesAvance();
			strDesResumen = cenmanEmWorkOrderPart.getDesResumen();
			booRegularization = cenmanEmWorkOrderPart.getFlgRegularizacion();			
			booChangeToStateToRealizateOt = cenmanEmWorkOrderPart.getFlgChangeToStateToRealizateOt();
			
			// A new part row is built for each request entry; newId reserves its key before the
			// insert.
			pCenmanEmOtParteTrabajo = new CenmanEmOtParteTrabajo();
			pCenmanEmOtParteTrabajo.newId(conn);
			pCenmanEmOtParteTrabajo.setCreateDate(new Date((new java.util.Date()).getTime()));
			pCenmanEmOtParteTrabajo.setUpdateDate(new Date((new java.util.Date()).getTime()));
			pCenmanEmOtParteTrabajo.setUpdateUser("" + request.getUser().getId());
			pCenmanEmOtParteTrabajo.setUpdateProgram(this.getClass().getName());
			
			// Each optional field absent from the request is written as SQL null rather than given
			// a default.
			if (null == loIdOt) {
				pCenmanEmOtParteTrabajo.setNullIdOt();
			}
			else {
				pCenmanEmOtParteTrabajo.setIdOt(loIdOt);
			}
			
			if (null == strDesParte) {
				pCenmanEmOtParteTrabajo.setNullDesParte();
			}
			else {
				pCenmanEmOtParteTrabajo.setDesParte(strDesParte);
			}		
			
			if (null == loIdSecuencialInventario) {
				pCenmanEmOtParteTrabajo.setNullIdSecuencialInventario();
			}
			else {
				pCenmanEmOtParteTrabajo.setIdSecuencialInventario(loIdSecuencialInventario);
			}
			
			if (null == loIdSecuencialElementos) {
				pCenmanEmOtParteTrabajo.setNullIdSecuencialElementos();
			}
			else {
				pCenmanEmOtParteTrabajo.setIdSecuencialElementos(loIdSecuencialElementos);
			}
			
			if (null == dbAvance) {
				pCenmanEmOtParteTrabajo.setNullAvance();
			}
			else {
				pCenmanEmOtParteTrabajo.setAvance(dbAvance);
			}
			
			if (null == daFecEjecucion) {
				pCenmanEmOtParteTrabajo.setNullFecEjecucion();
			}
			else {
				pCenmanEmOtParteTrabajo.setFecEjecucionExtended(new Date(daFecEjecucion.getTime()));
			}
			
			if (null == strDesTrabajos) {
				pCenmanEmOtParteTrabajo.setNullDesTrabajos();
			}
			else {
				pCenmanEmOtParteTrabajo.setDesTrabajos(strDesTrabajos);
			}
			
			if (null == strDesAvance) {
				pCenmanEmOtParteTrabajo.setNullDesAvance();
			}
			else {
				pCenmanEmOtParteTrabajo.setDesAvance(strDesAvance);
			}	
			
			if (null == strDesResumen) {
				pCenmanEmOtParteTrabajo.setNullDesResumen();
			}
			else {
				pCenmanEmOtParteTrabajo.setDesResumen(strDesResumen);
			}			
		    
			// A missing regularization flag counts as false, here and in the helper built below.
			if (null == booRegularization) {
				pCenmanEmOtParteTrabajo.setFlgRegularizacion(false);
			}
			else {
				pCenmanEmOtParteTrabajo.setFlgRegularizacion(booRegularization);
			}
			
			// Inserted as 0 so the part row exists before its lines are added. The number from
			// readOrCreateSequence is set when the next part starts, or after the loop for the last.
			pCenmanEmOtParteTrabajo.setNumParte(0);				
			// The part date is the current time, kept apart from the execution date set above.
			pCenmanEmOtParteTrabajo.setFecParteExtended(new Date(System.currentTimeMillis()));
			
		    pCenmanEmOtParteTrabajo.insert(conn); 	  
			
		    // A fresh helper per part, so its totals cover only this part's lines; the one left
		    // after the loop belongs to the last part.
		    helper = new CenManEmWorkOrderPartHelper(booRegularization != null && booRegularization.booleanValue());
		    
		    // A code of -1 means no purchase request; any other code marks the matching purchase
		    // requests as received by this user.
		    if ((cenmanEmWorkOrderPart.getCodPeticionCompra() != null) && !cenmanEmWorkOrderPart.getCodPeticionCompra().equals("-1")){
	    		List lstPetCompra = CenmanEmOtPeticionCompra.search(conn,"COD_PET_COMPRA = '"+ escapeSqlLiteral(cenmanEmWorkOrderPart.getCodPeticionCompra())+"'",null);
	    		if ((lstPetCompra != null) && (lstPetCompra.size() > 0)){
	    			for (int i = 0; i < lstPetCompra.size(); i++) {
	    				pPetCompra = (CenmanEmOtPeticionCompra)lstPetCompra.get(i);
	    				// Every matching purchase request is updated, not only the first.
	    				pPetCompra.setCodEstado(_STATUS_RECEIVED);
	    				pPetCompra.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
	    				pPetCompra.setUpdateUser("" + request.getUser().getId());
	    				pPetCompra.setUpdateProgram(this.getClass().getName());
	    				pPetCompra.update(conn);
	    			}
	    		}	    		
		    }
		    
			cenmanEmOwnPersonnel = cenmanEmWorkOrderPart.getOwnPersonnel();
			cenmanEmExternalPersonnel = cenmanEmWorkOrderPart.getExternalPersonnel();
			cenmanEmCashSettlement = cenmanEmWorkOrderPart.getCashSettlement();
			cenmanEmMaterial = cenmanEmWorkOrderPart.getMaterial();
			cenmanEmWorkUnits = cenmanEmWorkOrderPart.getWorkUnits();
			cenmanEmOthers = cenmanEmWorkOrderPart.getOthers();
			cenmanEmTasks = cenmanEmWorkOrderPart.getTasks();	
			
			// The order is re-read for every part, so the object kept after the loop is the last
			// part's order.
			pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read( conn, pCenmanEmOtParteTrabajo.getIdOt()  );
			
			lsBooValue = cenmanEmWorkOrderPart.getBooOwnPer();
			// Only the exact string T turns a section on; null, a lowercase t or any other value
			// leaves it off.
			booPerOwn = lsBooValue!=null && "T".equals( lsBooValue );
			booPerOwnGlb = booPerOwnGlb || booPerOwn;
			lsBooValue = cenmanEmWorkOrderPart.getBooExtPer();
			booPerExt = lsBooValue!=null && "T".equals( lsBooValue );
			booPerExtGlb = booPerExtGlb || booPerExt;
			lsBooValue = cenmanEmWorkOrderPart.getBooExtPerTa();
			booPerExtTa = lsBooValue!=null && "T".equals( lsBooValue );
			booPerExtTaGlb = booPerExtTaGlb || booPerExtTa;
			lsBooValue = cenmanEmWorkOrderPart.getBooMaterial();
			booMat = lsBooValue!=null && "T".equals( lsBooValue );
			booMatGlb = booMatGlb || booMat;
			lsBooValue = cenmanEmWorkOrderPart.getBooWorkUnits();
			booPerExtUo = lsBooValue!=null && "T".equals( lsBooValue );
			booPerExtUoGlb = booPerExtUoGlb || booPerExtUo;
			lsBooValue = cenmanEmWorkOrderPart.getBooOthers();
			booOtr = lsBooValue!=null && "T".equals( lsBooValue );
			booOtrGlb = booOtrGlb || booOtr;
			lsBooValue = cenmanEmWorkOrderPart.getBooSparePart();
			booMatRep = lsBooValue!=null && "T".equals( lsBooValue );
			booMatRepGlb = booMatRepGlb || booMatRep;
			
			if( cenmanEmOwnPersonnel != null && booPerOwn) {
				iOwnPersonnelNumber = cenmanEmOwnPersonnel.getOwnPersonnelListCount();
				for(int i = 0; i < iOwnPersonnelNumber; i++) {
					cenmanEmOwnPersonnelList = cenmanEmOwnPersonnel.getOwnPersonnelList(i);
					helper.insertOwnPersonnelNode(conn, pCenmanEmOtParteTrabajo.getIdParte(), cenmanEmOwnPersonnelList, request);   
				} 
			}				
			
			// Unlike own personnel, the remaining sections are read without a null check, so a
			// request that sets one of these flags must also supply that section.
			if(booPerExt){
				iExternalPersonnelNumber = cenmanEmExternalPersonnel.getExternalPersonnelListCount();
				if (iExternalPersonnelNumber>0){
					// Hours and people are summed over the entries, skipping null values, for the
					// summary row written below.
					double doNumHorasTotal = 0;
					long loNumPersonas = 0;
					
					for(int i = 0; i < iExternalPersonnelNumber; i++) {
						cenmanEmExternalPersonnelList = cenmanEmExternalPersonnel.getExternalPersonnelList(i);
						
						if (cenmanEmExternalPersonnelList.getNumHoras() != null)
							doNumHorasTotal += cenmanEmExternalPersonnelList.getNumHoras();
							
						if(cenmanEmExternalPersonnelList.getNumPersonas() != null)
							loNumPersonas += cenmanEmExternalPersonnelList.getNumPersonas();
							
						// Each entry is passed with the order's getIdPedido value and the order
						// object itself.
						helper.insertExternalPersonnelNode(conn, pCenmanEmOtParteTrabajo.getIdParte(), new Long(pCenmanEmOrdenTrabajo.getIdPedido() ), cenmanEmExternalPersonnelList, request, pCenmanEmOrdenTrabajo);
					}
					// One summary row per part with external personnel, taking its amount from the
					// helper and its hours and people from the sums above. Example: entries of 4 h
					// with 2 people and 3 h with null people give 7 h and 2 people.
					pCenmanEmParteAdmin = new CenmanEmParteAdmin();
					pCenmanEmParteAdmin.setCreateDate(new Date((new java.util.Date()).getTime()));
					pCenmanEmParteAdmin.setUpdateDate(new Date((new java.util.Date()).getTime()));
					pCenmanEmParteAdmin.setUpdateUser("" + request.getUser().getId());
					pCenmanEmParteAdmin.setUpdateProgram(this.getClass().getName());
					pCenmanEmParteAdmin.setIdParte(pCenmanEmOtParteTrabajo.getIdParte());
					pCenmanEmParteAdmin.setImpTotal(helper.getTotalMoneyPersonnelAdmin());
					pCenmanEmParteAdmin.setNumHorasTotal(doNumHorasTotal);
					pCenmanEmParteAdmin.setNumPersonasTotal(loNumPersonas);
					pCenmanEmParteAdmin.insert(conn);
				}
			}
			if (booPerExtTa) {
				iCashSettlementNumber = cenmanEmCashSettlement.getCashSettlementListCount();
				for(int i = 0; i < iCashSettlementNumber; i++) {
					cenmanEmCashSettlementList = cenmanEmCashSettlement.getCashSettlementList(i);
					helper.insertCashSettlementNode(conn, pCenmanEmOtParteTrabajo.getIdParte(), cenmanEmCashSettlementList, request);   
				}
			}
			
			if(booMat){
				iMaterialNumber = cenmanEmMaterial.getMaterialListCount();

				for(int i = 0; i < iMaterialNumber; i++) {
					cenmanEmMaterialList = cenmanEmMaterial.getMaterialList(i);									

					helper.insertMaterialNode(conn, pCenmanEmOtParteTrabajo.getIdParte(), cenmanEmMaterialList, request);   	
				}
			}
			
			if (booPerExtUo) {
				iWorkUnitsNumber = cenmanEmWorkUnits.getWorkUnitsListCount();
				for(int i = 0; i < iWorkUnitsNumber; i++) {
					cenmanEmWorkUnitsList = cenmanEmWorkUnits.getWorkUnitsList(i);
					helper.insertWorkUnitNode(conn, pCenmanEmOtParteTrabajo.getIdParte(), cenmanEmWorkUnitsList, request);				
				}
				// The work-unit summary row is written only when at least one entry was inserted,
				// and it carries this part's helper totals.
				if (iWorkUnitsNumber>0){
					pCenmanEmParteTotalUuoo = new CenmanEmParteTotalUuoo();
					pCenmanEmParteTotalUuoo.newId(conn);
					pCenmanEmParteTotalUuoo.setIdParte(pCenmanEmOtParteTrabajo.getIdParte());
					pCenmanEmParteTotalUuoo.setNumPersonas(helper.getTotalPeopleWorkUnits());
					pCenmanEmParteTotalUuoo.setNumHoras(helper.getTotalHoursWorkUnits());
					pCenmanEmParteTotalUuoo.setImpTotal(helper.getTotalMoneyWorkUnits());
					pCenmanEmParteTotalUuoo.setNumUuoo(helper.getTotalNumberWorkUnits());
					pCenmanEmParteTotalUuoo.setCreateDate(new Date((new java.util.Date()).getTime()));
					pCenmanEmParteTotalUuoo.setUpdateDate(new Date((new java.util.Date()).getTime()));
					pCenmanEmParteTotalUuoo.setUpdateUser("" + request.getUser().getId());
					pCenmanEmParteTotalUuoo.setUpdateProgram(this.getClass().getName());							
					pCenmanEmParteTotalUuoo.insert(conn);
				}
			}
			
            if (booOtr) {
    			iOthersNumber = cenmanEmOthers.getOthersListCount(); 
    			for(int i = 0; i < iOthersNumber; i++) {
    				cenmanEmOthersList = cenmanEmOthers.getOthersList(i);
    				helper.insertOthersNode(conn, pCenmanEmOtParteTrabajo.getIdParte(), cenmanEmOthersList, request);   	
    			}
            }
			
			// Tasks have no switch: every listed task of every part is inserted, and getTasks must
			// not return null.
			iTasksNumber = cenmanEmTasks.getTasksListCount(); 				
           	for(int i = 0; i < iTasksNumber; i++) {      
           		cenmanEmTasksList = cenmanEmTasks.getTasksList(i);                 	
           		helper.insertTaskNode(conn, pCenmanEmOtParteTrabajo.getIdParte(), cenmanEmTasksList, request);				
           	}			
		}
		// Read from the helper left by the last iteration of the loop.
		dAmountThisPart = helper.getTotalPartAmount();
		
		// If the order read for the last part is null, the request ends here with CantFindEntity,
		// before any order update.
		if (null==pCenmanEmOrdenTrabajo){
			throw new BusinessRuleException( resourceBundle.getString( _ERROR_CAN_NOT_FIND_ENTITY ), _ERROR_BUSSINES_CODE );
		}
		
		// The part amount is truncated toward zero at four decimals before the check. Example:
		// -12.34567 becomes -12.3456, and with an order amount of 12.3456 the sum is 0, which
		// passes.
		if (dAmountThisPart<0){			
			dAmountWorkOrder=helper.calculateAmount(pCenmanEmOrdenTrabajo);
			Log.getInstance().trace( "Antes--> coste parte = " + dAmountThisPart );
			Log.getInstance().trace( "Después--> coste parte = " + ((int)(dAmountThisPart*10000))/10000.0 );
			if((dAmountWorkOrder+((int)(dAmountThisPart*10000))/10000.0)<0){
				throw new BusinessRuleException( resourceBundle.getString( "ErrorAmountOT" ), _ERROR_BUSSINES_CODE );
			}
		}
		// Each block adds the helper's totals to the order only when its section was on for at
		// least one part of the request.
		if (booPerOwnGlb){
			pCenmanEmOrdenTrabajo.setCostePersonalPropio(pCenmanEmOrdenTrabajo.getCostePersonalPropio()+helper.getTotalMoneyInternalPersonnel());
			pCenmanEmOrdenTrabajo.setHorasPersonalPropio(pCenmanEmOrdenTrabajo.getHorasPersonalPropio()+helper.getTotalHoursInternalPersonnel());		
		}
		if (booPerExtGlb){
			pCenmanEmOrdenTrabajo.setCostePersonalContrataAdmini(pCenmanEmOrdenTrabajo.getCostePersonalContrataAdmini()+helper.getTotalMoneyPersonnelAdmin());
			pCenmanEmOrdenTrabajo.setHorasPersonalExterno(pCenmanEmOrdenTrabajo.getHorasPersonalExterno()+helper.getTotalHoursExternalPersonnel());		
		}
		if (booPerExtTaGlb){
			pCenmanEmOrdenTrabajo.setCostePersonalContrataTtoAl(pCenmanEmOrdenTrabajo.getCostePersonalContrataTtoAl()+helper.getTotalMoneyPersonnelCashSettlement());
			pCenmanEmOrdenTrabajo.setHorasTantoAlzado(pCenmanEmOrdenTrabajo.getHorasTantoAlzado()+helper.getTotalHoursCashSettlement());		
		}
		if (booPerExtUoGlb){
			pCenmanEmOrdenTrabajo.setNumeroUnidadesObra(pCenmanEmOrdenTrabajo.getNumeroUnidadesObra()+helper.getTotalNumberWorkUnits());
			pCenmanEmOrdenTrabajo.setCosteUnidadesObra(pCenmanEmOrdenTrabajo.getCosteUnidadesObra()+helper.getTotalMoneyWorkUnits());
			pCenmanEmOrdenTrabajo.setHorasUnidadesObra(pCenmanEmOrdenTrabajo.getHorasUnidadesObra()+helper.getTotalHoursWorkUnits());
		}        
        if (booMatGlb) {
			pCenmanEmOrdenTrabajo.setCosteMaterialPropioGenerale(pCenmanEmOrdenTrabajo.getCosteMaterialPropioGenerale()+helper.getTotalMoneyOwnMaterialGeneral());
			pCenmanEmOrdenTrabajo.setCosteMaterialPropioEspecifi(pCenmanEmOrdenTrabajo.getCosteMaterialPropioEspecifi()+helper.getTotalMoneyOwnMaterialSpecific());
			pCenmanEmOrdenTrabajo.setCosteMaterialExterno(pCenmanEmOrdenTrabajo.getCosteMaterialExterno()+helper.getTotalMoneyExternalMaterial());		     
        }        
        
        if (booOtrGlb) {
			pCenmanEmOrdenTrabajo.setCosteOtrosPropio(pCenmanEmOrdenTrabajo.getCosteOtrosPropio()+helper.getTotalMoneyInternalOthers());
			pCenmanEmOrdenTrabajo.setCosteOtrosExterno(pCenmanEmOrdenTrabajo.getCosteOtrosExterno()+helper.getTotalMoneyExternalOthers());		
        }
		// The order row is written once with all cost changes, before the state and revision
		// checks work on it.
		pCenmanEmOrdenTrabajo.update(conn);
		
		
		// The last part's flag decides the path: when true, the real start date and then the state
		// are changed, with a revision check after each step; otherwise only one revision check
		// runs.
		if ( booChangeToStateToRealizateOt != null && booChangeToStateToRealizateOt ) {
            helper.changeRealInitialDateOt(pCenmanEmOrdenTrabajo, conn, request, resourceBundle);
        	helper.checkRevisions( pCenmanEmOrdenTrabajo,pCenmanEmOtParteTrabajo, conn, request, resourceBundle );
        	helper.changeToStateToRealizateOt(pCenmanEmOrdenTrabajo, conn, request, resourceBundle);
			helper.checkRevisions( pCenmanEmOrdenTrabajo,pCenmanEmOtParteTrabajo, conn, request, resourceBundle );
        }
        else {
        	helper.checkRevisions( pCenmanEmOrdenTrabajo,pCenmanEmOtParteTrabajo, conn, request, resourceBundle );
        }
		
		// The advance check runs on both paths, after the state handling.
		helper.checkAdvance( pCenmanEmOrdenTrabajo,pCenmanEmOtParteTrabajo, conn, request, resourceBundle );
		
        
        // The last part's real number is written only now, after the cost and state checks. The
        // part held in pCenmanEmOtParteTrabajo is the last one of the loop, and loIdOt is also
        // the last part's; earlier parts were numbered inside the loop.
        pCenmanEmOtParteTrabajo.setNumParte(new CenManEmWorkOrderPartHelper().readOrCreateSequence(conn,loIdOt,""+ request.getUser().getId()));
        pCenmanEmOtParteTrabajo.update(conn); 

		
		// Only the last part's id and lock go into the result, together with the order's id and
		// lock as they stand at this point.
		rCenmanEmWorkOrderPart = new ICenManEmWorkOrderPartResult.CenManEmWorkOrderPart();
		rCenmanEmWorkOrderPart.setIdParte(new Long(pCenmanEmOtParteTrabajo.getIdParte()));
		rCenmanEmWorkOrderPart.setOptimistLock(new Long(pCenmanEmOtParteTrabajo.getOptimistLock()));
		result.addCenManEmWorkOrderPart(rCenmanEmWorkOrderPart);    
		
        ICenManEmWorkOrderPartResult.CenManDataOt rCenmanDataOt = new ICenManEmWorkOrderPartResult.CenManDataOt();
        rCenmanDataOt.setOptimistLock(new Long( pCenmanEmOrdenTrabajo.getOptimistLock()));
        rCenmanDataOt.setIdOt( new Long( pCenmanEmOrdenTrabajo.getIdOt()));
        result.setCenManDataOt(rCenmanDataOt);         
        
		Log.getInstance().info("Actualizando conceptos...");
        // Called on every insert; copyConceptsToWo decides from installation parameters whether
        // anything is written.
        copyConceptsToWo(pCenmanEmOrdenTrabajo, conn, "" + request.getUser().getId() );
        
		if(booChangeWoDates) {
			// Dates are recomputed now that this request's parts are stored.
			Timestamp tsFecMasAnt=CenManEmWorkOrderPartDeleteService.obtenerFecEjecIniPartes(pCenmanEmOrdenTrabajo.getIdOt(),conn,resourceBundle);
			Timestamp tsFecMasNueva=CenManEmWorkOrderPartDeleteService.obtenerFecEjecFinPartes(pCenmanEmOrdenTrabajo.getIdOt(),conn,resourceBundle);

			Log.getInstance().info("Fecha antigua partes trabajo:"+tsFecMasAnt);
			Log.getInstance().info("Fecha reciente partes trabajo:"+tsFecMasNueva);			
			
			// The start only moves earlier: it is set when unset, and otherwise replaced only by
			// an earlier part date.
			if (booCamFecIni){
				if (pCenmanEmOrdenTrabajo.isNullFecRealInicioTs()){
					pCenmanEmOrdenTrabajo.setFecRealInicioTs(tsFecMasAnt);
				}
				else{
					if (tsFecMasAnt.before(pCenmanEmOrdenTrabajo.getFecRealInicioTs())){
						pCenmanEmOrdenTrabajo.setFecRealInicioTs(tsFecMasAnt);
					}
				}	
				Log.getInstance().info("Guardando fecha real inicio Ot:"+tsFecMasAnt);
				pCenmanEmOrdenTrabajo.update(conn);								
			}
			
			// The end only moves later, and only while the order's state equals
			// CenManShared.getManOtEstadoReali().
			if (booCamFecFin && pCenmanEmOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoReali())){
				
				if (pCenmanEmOrdenTrabajo.isNullFecRealFinalTs()){
					pCenmanEmOrdenTrabajo.setFecRealFinalTs(tsFecMasNueva);
				}
				else{
					if (tsFecMasNueva.after(pCenmanEmOrdenTrabajo.getFecRealFinalTs())){				
						pCenmanEmOrdenTrabajo.setFecRealFinalTs(tsFecMasNueva);
					}
				}
				Log.getInstance().info("Guardando fecha real final Ot:"+tsFecMasNueva);
				pCenmanEmOrdenTrabajo.update(conn);
			}
		}
		return result;
		
	}
	
	/**
	 * Keeps one control row per order holding nine concept values, creating the row on the first
	 * call. The values come from the maintenance record of the order's inventory item when the
	 * asset-load parameter is enabled, and otherwise from the defaults in CenmanParamConceptosEbs.
	 * Nothing is written when the send-economic-data parameter is disabled; a missing or
	 * duplicated parameter row throws.
	 */
	public static void copyConceptsToWo(CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo, Connection conn, String strUserId) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
		
		List lCenmanInvMantenimiento=null;
		List lConceptos=null;
		List lControlGestEbs=null;
		CenmanInvMantenimiento pCenmanInvMantenimiento=null;
		CenmanEmOtControlGestEbs pControlGestEbs=null;
		boolean booInsert=false;
		List lInvAgrup=null;
		CenmanInvAgrupInventario pInvAgrup=null;
		
		if (checkParametrizationInstalationSendEconomicDataClosingWo(conn)){
			
			Log.getInstance().info("1.1");
			lControlGestEbs=CenmanEmOtControlGestEbs.search(conn,"id_ot = " + pCenmanEmOrdenTrabajo.getIdOt(),"");
			// No row yet for this order: one is created, and booInsert makes the end of the method
			// insert rather than update.
			if (lControlGestEbs.isEmpty()){
				Log.getInstance().info("Insertando conceptos");
				pControlGestEbs=new CenmanEmOtControlGestEbs();
				pControlGestEbs.newId(conn);
				pControlGestEbs.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
				pControlGestEbs.setCreateDateExtended( new Date( System.currentTimeMillis() ) );
				pControlGestEbs.setUpdateDateExtended( new Date( System.currentTimeMillis() ) );
				// The program column records the insert service name on creation and the update
				// service name on later calls, whichever service invokes this.
				pControlGestEbs.setUpdateProgram("CenManEmWorkOrderPartInsertService");
				pControlGestEbs.setUpdateUser(strUserId);				
				booInsert=true;
			}
			else{
				Log.getInstance().info("Actualizando conceptos");
				pControlGestEbs = (CenmanEmOtControlGestEbs) lControlGestEbs.get(0);
				pControlGestEbs.setUpdateDateExtended( new Date( System.currentTimeMillis() ) );
				pControlGestEbs.setUpdateProgram("CenManEmWorkOrderPartUpdateService");
				pControlGestEbs.setUpdateUser(strUserId);
			}			
			
			if (checkParametrizationInstalationLoadAssetEbs(conn)){
				// An order without a grouping uses its own inventory item; a grouped order uses
				// the group's first item. An empty group or a missing maintenance record leaves
				// the concepts as they were.
				if (pCenmanEmOrdenTrabajo.isNullIdAgrupacion()){
					lCenmanInvMantenimiento=CenmanInvMantenimiento.search(conn,"id_secuencial_inventario = "+pCenmanEmOrdenTrabajo.getIdSecuencialInventario(),"");
				}
				else{
					// Ordered by num_orden, so get(0) is the group's lowest-numbered item.
					lInvAgrup=CenmanInvAgrupInventario.search(conn,"ID_AGRUPACION = "+pCenmanEmOrdenTrabajo.getIdAgrupacion(),"num_orden");
					if (!lInvAgrup.isEmpty()){												
						pInvAgrup=(CenmanInvAgrupInventario)lInvAgrup.get(0);
						lCenmanInvMantenimiento=CenmanInvMantenimiento.search(conn,"id_secuencial_inventario = "+pInvAgrup.getIdSecuencialInventario(),"");
					}
				}
				
				if (lCenmanInvMantenimiento!=null && !lCenmanInvMantenimiento.isEmpty()){
					pCenmanInvMantenimiento=(CenmanInvMantenimiento)lCenmanInvMantenimiento.get(0);					
					duplicateConceptsInvMantenimiento(pCenmanInvMantenimiento, pControlGestEbs);
				}				
			}
			else{
				// An empty filter loads all default concepts, ordered by id_concepto so that list
				// position matches concept number.
				lConceptos=CenmanParamConceptosEbs.search(conn,"","id_concepto");
				duplicateConceptsParamConceptosEbs(lConceptos, pControlGestEbs);				
			}			
						
			// Insert or update is chosen by whether the row existed when this call started.
			if (booInsert){
				pControlGestEbs.insert(conn);
			}
			else{
				pControlGestEbs.update(conn);
			}
			Log.getInstance().info("Fin insertar/actualizar conceptos.");
		}
	}
	
	/**
	 * Copies the nine concept fields one to one, turning null source fields into null targets so
	 * that older values are cleared.
	 */
	private static void duplicateConceptsInvMantenimiento(CenmanInvMantenimiento pCenmanInvMantenimiento, CenmanEmOtControlGestEbs pControlGestEbs){
		if (pCenmanInvMantenimiento.isNullConcepto1())pControlGestEbs.setNullConcepto1();
		else pControlGestEbs.setConcepto1(pCenmanInvMantenimiento.getConcepto1());
		if (pCenmanInvMantenimiento.isNullConcepto2())pControlGestEbs.setNullConcepto2();
		else pControlGestEbs.setConcepto2(pCenmanInvMantenimiento.getConcepto2());
		if (pCenmanInvMantenimiento.isNullConcepto3())pControlGestEbs.setNullConcepto3();
		else pControlGestEbs.setConcepto3(pCenmanInvMantenimiento.getConcepto3());
		if (pCenmanInvMantenimiento.isNullConcepto4())pControlGestEbs.setNullConcepto4();
		else pControlGestEbs.setConcepto4(pCenmanInvMantenimiento.getConcepto4());
		if (pCenmanInvMantenimiento.isNullConcepto5())pControlGestEbs.setNullConcepto5();
		else pControlGestEbs.setConcepto5(pCenmanInvMantenimiento.getConcepto5());
		if (pCenmanInvMantenimiento.isNullConcepto6())pControlGestEbs.setNullConcepto6();
		else pControlGestEbs.setConcepto6(pCenmanInvMantenimiento.getConcepto6());
		if (pCenmanInvMantenimiento.isNullConcepto7())pControlGestEbs.setNullConcepto7();
		else pControlGestEbs.setConcepto7(pCenmanInvMantenimiento.getConcepto7());
		if (pCenmanInvMantenimiento.isNullConcepto8())pControlGestEbs.setNullConcepto8();
		else pControlGestEbs.setConcepto8(pCenmanInvMantenimiento.getConcepto8());
		if (pCenmanInvMantenimiento.isNullConcepto9())pControlGestEbs.setNullConcepto9();
		else pControlGestEbs.setConcepto9(pCenmanInvMantenimiento.getConcepto9());
	}
	
	/**
	 * Position i in the list fills concept i+1. Entries past the ninth are ignored, and with fewer
	 * than nine entries the remaining concepts keep whatever the row already held.
	 */
	private static void duplicateConceptsParamConceptosEbs(List lConceptos, CenmanEmOtControlGestEbs pControlGestEbs){
		CenmanParamConceptosEbs pConceptos=null;
		for (int i=0;i<lConceptos.size();i++){
			pConceptos=(CenmanParamConceptosEbs)lConceptos.get(i);
			switch(i){
			case 0:
				pControlGestEbs.setConcepto1(pConceptos.getValorDefecto());
				break;
			case 1:
				pControlGestEbs.setConcepto2(pConceptos.getValorDefecto());
				break;
			case 2:
				pControlGestEbs.setConcepto3(pConceptos.getValorDefecto());
				break;
			case 3:
				pControlGestEbs.setConcepto4(pConceptos.getValorDefecto());
				break;
			case 4:
				pControlGestEbs.setConcepto5(pConceptos.getValorDefecto());
				break;
			case 5:
				pControlGestEbs.setConcepto6(pConceptos.getValorDefecto());
				break;
			case 6:
				pControlGestEbs.setConcepto7(pConceptos.getValorDefecto());
				break;
			case 7:
				pControlGestEbs.setConcepto8(pConceptos.getValorDefecto());
				break;
			case 8:
				pControlGestEbs.setConcepto9(pConceptos.getValorDefecto());
				break;
			}
		}
	}
	
	/**
	 * True only when exactly one parameter row exists for this code and company 1, and its value
	 * equals CenManShared.getManEnabled(); zero or several rows throw through launchException.
	 */
	public static boolean checkParametrizationInstalationLoadAssetEbs(Connection conn) throws CenBusinessRuleException, SQLException{
		
		boolean booResult=false;
		Vector vecParam=null;
		
		CenmanParametrizacionInstalc pParametrizacionInstalc=null;
		
		vecParam = CenmanParametrizacionInstalc.search(conn,"cod_parametro='"+CenManShared.getManLoadAssetEconomicInfoEbs()+"' and id_secuencial_empresa=" + _ID_SECUENCIAL_EMPRESA,null);
		if(vecParam.size()!=1){			
			launchException(_NOT_EXIST_PARAMETER);
		}
		else{
			pParametrizacionInstalc=(CenmanParametrizacionInstalc)vecParam.elementAt(0);
			if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())){
				booResult=true;
			}
		}
		return booResult;
	}
	
	/**
	 * Same rule as checkParametrizationInstalationLoadAssetEbs, applied to the send-economic-data
	 * parameter code.
	 */
	public static boolean checkParametrizationInstalationSendEconomicDataClosingWo(Connection conn) throws CenBusinessRuleException, SQLException{
		
		boolean booResult=false;
		Vector vecParam=null;
		
		CenmanParametrizacionInstalc pParametrizacionInstalc=null;
		
		vecParam = CenmanParametrizacionInstalc.search(conn,"cod_parametro='"+CenManShared.getManSendEconomicDataClosingWo()+"' and id_secuencial_empresa=" + _ID_SECUENCIAL_EMPRESA,null);
		if(vecParam.size()!=1){			
			launchException(_NOT_EXIST_PARAMETER);
		}
		else{
			pParametrizacionInstalc=(CenmanParametrizacionInstalc)vecParam.elementAt(0);
			if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())){
				booResult=true;
			}
		}
		return booResult;
	}
	
	/**
	 * Always throws. The locale comes from CenManEmInterfacesDataHelper rather than from a
	 * request; the message is the bundle text for strKey formatted with _INPUT, and the key itself
	 * becomes the exception's second argument.
	 */
	private static void launchException(String strKey) throws CenBusinessRuleException{
		
		ResourceBundle bundle=null;
		CenBusinessRuleException e=null;
		
		bundle=ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenManResourceBundle",new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		
		String strMessage=String_helper.format(bundle.getString(strKey), new Integer( _INPUT ));
		e=new CenBusinessRuleException(_ERROR_BUSSINES_CODE,strKey,strMessage);
		throw e;
	}		
	
}
