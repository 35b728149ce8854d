package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteOtros;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRrhhPropio;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTantoAlzado;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTotalUuoo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteUnidadesObra;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import org.jfree.util.Log;

/**
 * Helper pensado para el cálculo de costos de un parte
 */
public class CenManEmWorkOrderPartCostsHelper
{
	/**
	 * Passed as the only argument when formatting the read-cost message, so that message's
	 * placeholder is always filled with 0.
	 */
	private static final int _INPUT = 0;
	
	//campos del helper
	private double _ownPersonnelCost = 0.0;
	/**
	 * The hour and count fields are only returned by their getters; neither total below adds them.
	 */
	private double _ownPersonnelHours = 0.0;
	private double _externalPersonnelHours = 0.0;
	private double _externalPersonnelCashSettlementCost = 0.0;
	private double _externalPersonnelCashSettlementHours = 0.0;
	private double _externalPersonnelAdminCost = 0.0;
	private double _workUnitsCost = 0.0;
	private double _workUnitsHours = 0.0;
	private double _workUnitsNumber = 0.0;
	private double _ownOthersCost = 0.0;
	private double _externalOthersCost = 0.0;
	private double _externalMaterialCost = 0.0;
	private double _ownMaterialGeneralCost = 0.0;
	private double _ownMaterialSpecificCost = 0.0;
		
	//Nuevos atributos para el coste real particularizado
	private double _specificExternalPersonnelAdminCost = 0.0;
	/**
	 * Both particularised fields are summed from line rows (hours by rate, units by unit price).
	 * getSpecificTotalCost uses them in place of the stored admin and work-unit totals.
	 */
	private double _specificWorkUnitCost = 0.0;
		
	//Mensajes anormales
	private static final int _ERROR_BUSSINES_CODE = -100;
		
	//Keys
	private static final String _READ_COST = "ErrorReadCostPart";

//*****************************************************************
//		Métodos públicos
//*****************************************************************

	@Override
	public String toString()
	{
		return ObjectAnalyzer.toString( this, false, true );
	}

	
	
	
	/**
	 * Método que devuelve el coste total
	 * @return
	 */
    public double getTotalCost(){
    	// Sums every cost taken from stored totals and leaves out the two particularised costs.
    	// Example: own personnel 120 plus own general material 30 gives 150 when every other field
    	// is zero.
    	return _ownPersonnelCost +
    		_externalPersonnelCashSettlementCost +
    		_externalPersonnelAdminCost +
    		_workUnitsCost +
			_ownOthersCost +
			_externalOthersCost +
			_externalMaterialCost +
			_ownMaterialGeneralCost +
			_ownMaterialSpecificCost;
    			
    }
	
    /**
     * Método que devuelve el coste total particularizado
     * @return
     */
	public double getSpecificTotalCost(){
    	// Same sum as getTotalCost, except the admin and work-unit totals are replaced by their
    	// line-based counterparts. The two totals differ only by those two pairs.
    	return _ownPersonnelCost +
    		_externalPersonnelCashSettlementCost +
			_ownOthersCost +
			_externalOthersCost +
			_externalMaterialCost +
			_ownMaterialGeneralCost +
			_ownMaterialSpecificCost + 
			_specificExternalPersonnelAdminCost + 
			_specificWorkUnitCost;
	}
	
		
	public final double getSpecificExternalPersonnelAdminCost() {
		return _specificExternalPersonnelAdminCost;
	}

	public final double getSpecificWorkUnitCost() {
		return _specificWorkUnitCost;
	}

	public final double getOwnPersonnelCost() {
		return _ownPersonnelCost;
	}
	
	public final double getOwnPersonnelHours() {
		return _ownPersonnelHours;
	}
	
	public final double getExternalPersonnelHours() {
		return _externalPersonnelHours;
	}
	
	public final double getExternalPersonnelCashSettlementCost() {
		return _externalPersonnelCashSettlementCost;
	}
	
	public final double getExternalPersonnelCashSettlementHours() {
		return _externalPersonnelCashSettlementHours;
	}
	
	
	public final double getExternalPersonnelAdminCost() {
		return _externalPersonnelAdminCost;
	}
	
	
	public final double getWorkUnitsCost() {
		return _workUnitsCost;
	}
	
	public final double getWorkUnitsNumber() {
		return _workUnitsNumber;
	}
		
	public final double getWorkUnitsHours() {
		return _workUnitsHours;
	}
	
	public final double getOwnOthersCost() {
		return _ownOthersCost;
	}
	
	public final double getExternalOthersCost() {
		return _externalOthersCost;
	}
	
	public final double getExternalMaterialCost() {
		return _externalMaterialCost;
	}
		
	public final double getOwnMaterialGeneralCost() {
		return _ownMaterialGeneralCost;
	}
	
	public final double getOwnMaterialSpecificCost() {
		return _ownMaterialSpecificCost;
	}


    /**
     * Calcula el coste del parte.
     * NOTA: Se calcula el coste de todas las tablas asociadas a un parte que tienen coste(Recursos propios, Recursos afines,
     * tanto alzado, etc...)
     * @param object un ExecuteObject
     */
    public void calculateCostOfPart(Long loIdPart,ExecuteObject object) throws com.cydenex.ocen.util.CenBusinessRuleException{
        // Every step adds to the fields, so a second call on one instance adds the part's costs
        // again, apart from the admin total noted in its overload. Steps run in this order, so a
        // failure partway through leaves the earlier fields already increased.
        try{
        	//Calculamos coste recursos propios
            calculateOwnPersonnelCostAndHours(loIdPart ,object);
            
            //Calculamos coste recursos afines
            calculateExternalPeopleCostAndHours(loIdPart, object);
            
            //Calculamos coste tablas otros
            calculateOther(loIdPart, object);
            
            //Calculamos coste unidades de obra
            calculateWorkUnitsCostHoursAndNumber(loIdPart, object);
            
            //Calculamos coste tanto alzado
            calculateCashSettlementCostAndHours(loIdPart, object);
            
            //Calculamos costes materiales
            calculateMaterialCost(loIdPart, object);
            
        }catch(SQLException e){
			// Only SQLException is handled here. It is handed to Exception_helper with code -100
			// and the read-cost key, and business rule exceptions from the steps pass through
			// untouched.
			String KEY = _READ_COST;
			// The message text is looked up in the caller's bundle under the same key used as KEY.
			String MESSAGE = String_helper.format(object.getBundleValue(_READ_COST),new Integer(_INPUT) );			
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
        }
    }


    /**
     * Calcula el coste del parte.
     * NOTA: Se calcula el coste de todas las tablas asociadas a un parte que tienen coste(Recursos propios, Recursos afines,
     * tanto alzado, etc...)
     * @param object un CenManBatchSessionObject
     */
    public void calculateCostOfPart(Long loIdPart,CenManBatchSessionObject object) throws com.cydenex.ocen.util.CenBusinessRuleException{
        // Same sequence as the ExecuteObject overload. Only the source of the connection and of
        // the message text differ.
        try{
        	//Calculamos coste recursos propios
            calculateOwnPersonnelCostAndHours(loIdPart ,object);
            
            //Calculamos coste recursos afines
            calculateExternalPeopleCostAndHours(loIdPart, object);
            
            //Calculamos coste tablas otros
            calculateOther(loIdPart, object);
            
            //Calculamos coste unidades de obra
            calculateWorkUnitsCostHoursAndNumber(loIdPart, object);
            
            //Calculamos coste tanto alzado
            calculateCashSettlementCostAndHours(loIdPart, object);
            
            //Calculamos costes materiales
            calculateMaterialCost(loIdPart, object);
            
        }catch(SQLException e){
			String KEY = _READ_COST;
			// Batch callers read the text from the session's resource bundle instead.
			String MESSAGE = String_helper.format(object.getResourceBundle().getString(_READ_COST),new Integer(_INPUT) );			
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
        }
    }

        
//*****************************************************************
//		Métodos privados
//*****************************************************************
    /**
     * Calcula el coste de los recursos propios de un parte.
     * Además deja almacenadas en el helper el coste y las horas de los recursos propios del parte.
     */
    private void calculateOwnPersonnelCostAndHours(Long loIdPart,ExecuteObject object) throws com.cydenex.ocen.util.CenBusinessRuleException, java.sql.SQLException{
        CenmanEmParteRrhhPropio     pCenmanEmParteRrhhPropio = null;
        List                      listOwnPeople = null;
        Iterator                  iterator = null;        
        Connection                conn = null;
            
   		conn = object.getConnection();
		// The id is concatenated into the filter, so a null loIdPart gives the text
		// "ID_PARTE=null". A part with no rows leaves both fields unchanged.
		listOwnPeople = CenmanEmParteRrhhPropio.search(conn,"ID_PARTE="+loIdPart,null);
        iterator = listOwnPeople.iterator();
        while (iterator.hasNext()){
            pCenmanEmParteRrhhPropio = (CenmanEmParteRrhhPropio)iterator.next();
            // Cost per row is hours times hourly rate. Example: rows of 3 h at 20 and 1.5 h at 40
            // add 120 to cost and 4.5 to hours.
            _ownPersonnelCost += pCenmanEmParteRrhhPropio.getNumHoras() * pCenmanEmParteRrhhPropio.getImpHora();
            _ownPersonnelHours += pCenmanEmParteRrhhPropio.getNumHoras();
        }
    }

    
    /**
     * Calcula el coste de los recursos propios de un parte.
     * Además deja almacenadas en el helper el coste y las horas de los recursos propios del parte.
     */
    private void calculateOwnPersonnelCostAndHours(Long loIdPart,CenManBatchSessionObject object) throws com.cydenex.ocen.util.CenBusinessRuleException, java.sql.SQLException{
        CenmanEmParteRrhhPropio     pCenmanEmParteRrhhPropio = null;
        List                      listOwnPeople = null;
        Iterator                  iterator = null;        
        Connection                conn = null;
            
   		conn = object.getConnection();
		// Same query and accumulation as the ExecuteObject overload.
		listOwnPeople = CenmanEmParteRrhhPropio.search(conn,"ID_PARTE="+loIdPart,null);
        iterator = listOwnPeople.iterator();
        while (iterator.hasNext()){
            pCenmanEmParteRrhhPropio = (CenmanEmParteRrhhPropio)iterator.next();
            _ownPersonnelCost += pCenmanEmParteRrhhPropio.getNumHoras() * pCenmanEmParteRrhhPropio.getImpHora();
            _ownPersonnelHours += pCenmanEmParteRrhhPropio.getNumHoras();
        }
    }

    
    /**
     * Calcula el coste afín de un parte.
     * Además deja almacenadas en el helper el coste y las horas afines del parte.
     */
    private void calculateExternalPeopleCostAndHours(Long loIdPart, CenManBatchSessionObject object) throws com.cydenex.ocen.util.CenBusinessRuleException, java.sql.SQLException{
        CenmanEmParteRrhhAdmin      pCenmanEmParteRrhhAdmin = null;
        CenmanEmParteAdmin          pCenmanEmParteAdmin = null;
        List                      listExternalPeople = null;
        Iterator                  iterator = null;
        Connection                conn = null;
        boolean					   lb_imp_total = false;

		conn = object.getConnection();
		// Only the first CenmanEmParteAdmin row is read, and any further rows for the part are
		// ignored. No row leaves the admin cost and hours unchanged.
		listExternalPeople = CenmanEmParteAdmin.search(conn,"ID_PARTE="+loIdPart,null);
        if (listExternalPeople.size() > 0){
            pCenmanEmParteAdmin = (CenmanEmParteAdmin)listExternalPeople.get(0);
            // In this overload the admin total is added to the running value.
            _externalPersonnelAdminCost += pCenmanEmParteAdmin.getImpTotal();
            _externalPersonnelHours += pCenmanEmParteAdmin.getNumHorasTotal();
			lb_imp_total = true;
        }

        // Line rows feed only the particularised admin cost. They never add to
        // _externalPersonnelHours.
        listExternalPeople = CenmanEmParteRrhhAdmin.search(conn,"ID_PARTE="+loIdPart,null);
        if (listExternalPeople.size() > 0){
            iterator = listExternalPeople.iterator();
            while (iterator.hasNext()){
                pCenmanEmParteRrhhAdmin = (CenmanEmParteRrhhAdmin)iterator.next();
                // Example: two rows of 4 h at 25 add 200.
                _specificExternalPersonnelAdminCost += pCenmanEmParteRrhhAdmin.getNumHoras() * pCenmanEmParteRrhhAdmin.getImpHora();
            }
        }
    }

    
    
    /**
     * Calcula el coste de otros de un parte.
     * Además deja almacenado en el helper el coste propio y externo de los otros costes del parte.
     */
    private void calculateOther(Long loIdPart, CenManBatchSessionObject object) throws com.cydenex.ocen.util.CenBusinessRuleException, java.sql.SQLException{
        CenmanEmParteOtros     pCenmanEmParteOtros = null;
        List                      list = null;
        Iterator                  iterator = null;        
        Connection                conn = null;
            
   		conn = object.getConnection();
		list = CenmanEmParteOtros.search(conn,"ID_PARTE="+loIdPart,null);
        iterator = list.iterator();
        while (iterator.hasNext()){
            pCenmanEmParteOtros = (CenmanEmParteOtros)iterator.next();
            // A row counts as own only when its scope code equals the internal-scope code, and any
            // other code goes to external. A null scope code makes equals throw
            // NullPointerException.
            if (pCenmanEmParteOtros.getCodAmbito().equals(CenManShared.getManInternalScopeOthers())) {
                // Quantity times unit price. Example: 3 units at 12.5 add 37.5.
                _ownOthersCost += pCenmanEmParteOtros.getCanReal() * pCenmanEmParteOtros.getImpUnitario();
            } else {
                _externalOthersCost += pCenmanEmParteOtros.getCanReal() * pCenmanEmParteOtros.getImpUnitario();
            }
        }
    }

    
    
    /**
     * Calcula el coste, las horas y el número de unidades de obra de un parte.
     * Además deja almacenadas en el helper el coste, las horas y el número de unidades de obra del parte.
     */
    private void calculateWorkUnitsCostHoursAndNumber(Long loIdPart, CenManBatchSessionObject object) throws com.cydenex.ocen.util.CenBusinessRuleException, java.sql.SQLException{
        CenmanEmParteTotalUuoo         pCenmanEmParteTotalUuoo = null;
        CenmanEmParteUnidadesObra      pCenmanEmParteUnidadesObra  =  null;
		Connection                   conn = null;
        List                         list = null;
        Iterator                     iterator = null;
        
		conn = object.getConnection();
		// longValue() throws NullPointerException for a null loIdPart, while the other queries
		// just concatenate the id.
		list = CenmanEmParteTotalUuoo.search(conn,"id_parte=" + loIdPart.longValue(),null);
        iterator = list.iterator();
        while(iterator.hasNext()){
            pCenmanEmParteTotalUuoo = (CenmanEmParteTotalUuoo)iterator.next();
            // Stored totals are added as they are and are not recomputed from the unit rows.
            _workUnitsCost += pCenmanEmParteTotalUuoo.getImpTotal();
            _workUnitsHours += pCenmanEmParteTotalUuoo.getNumHoras();
            _workUnitsNumber += pCenmanEmParteTotalUuoo.getNumUuoo();
            }
            
        // Unit rows feed only _specificWorkUnitCost. Example: 4 units at 10 add 40.
        list = CenmanEmParteUnidadesObra.search(conn,"ID_PARTE="+loIdPart,null);
        if (list.size() > 0){
              iterator = list.iterator();
              while (iterator.hasNext()){
                  pCenmanEmParteUnidadesObra = (CenmanEmParteUnidadesObra)iterator.next();
                  _specificWorkUnitCost += pCenmanEmParteUnidadesObra.getNumUuoo() * pCenmanEmParteUnidadesObra.getImpUnitario();
              }
        }
    }
    
    
    
    /**
     * Calcula el coste del tanto alzado de un parte.
     * Además deja almacenadas en el helper el coste del tanto alzado y las horas del tanto alzado del parte.
     */
    private void calculateCashSettlementCostAndHours(Long loIdPart, CenManBatchSessionObject object) throws com.cydenex.ocen.util.CenBusinessRuleException, java.sql.SQLException{
        CenmanEmParteTantoAlzado     pCenmanEmParteTantoAlzado =  null;
        List                      list = null;
        Iterator                  iterator = null;        
        Connection                conn = null;
            
   		conn = object.getConnection();
		// Each row carries its own total amount, so no multiplication is applied.
		list = CenmanEmParteTantoAlzado.search(conn,"ID_PARTE="+loIdPart,null);
        iterator = list.iterator();
        while (iterator.hasNext()){
            pCenmanEmParteTantoAlzado = (CenmanEmParteTantoAlzado)iterator.next();
            _externalPersonnelCashSettlementCost += pCenmanEmParteTantoAlzado.getImpTotal();
            _externalPersonnelCashSettlementHours += pCenmanEmParteTantoAlzado.getNumHoras();
        }
    }
    
     /**
     * Calcula el coste afín de un parte.
     * Además deja almacenadas en el helper el coste y las horas afines del parte.
     */
    private void calculateExternalPeopleCostAndHours(Long loIdPart,ExecuteObject object) throws com.cydenex.ocen.util.CenBusinessRuleException, java.sql.SQLException{
        CenmanEmParteRrhhAdmin      pCenmanEmParteRrhhAdmin = null;
        CenmanEmParteAdmin          pCenmanEmParteAdmin = null;
        List                      listExternalPeople = null;
        Iterator                  iterator = null;
        Connection                conn = null;
        boolean					   lb_imp_total = false;

		conn = object.getConnection();
		listExternalPeople = CenmanEmParteAdmin.search(conn,"ID_PARTE="+loIdPart,null);
        if (listExternalPeople.size() > 0){
            pCenmanEmParteAdmin = (CenmanEmParteAdmin)listExternalPeople.get(0);
            // In this overload the admin total is assigned, not added. A second call on the same
            // helper keeps a single admin total while the hours still grow.
            _externalPersonnelAdminCost =pCenmanEmParteAdmin.getImpTotal();
            _externalPersonnelHours += pCenmanEmParteAdmin.getNumHorasTotal();
			lb_imp_total = true;
        }

        listExternalPeople = CenmanEmParteRrhhAdmin.search(conn,"ID_PARTE="+loIdPart,null);
        if (listExternalPeople.size() > 0){
            iterator = listExternalPeople.iterator();
            while (iterator.hasNext()){
                pCenmanEmParteRrhhAdmin = (CenmanEmParteRrhhAdmin)iterator.next();
                _specificExternalPersonnelAdminCost += pCenmanEmParteRrhhAdmin.getNumHoras() * pCenmanEmParteRrhhAdmin.getImpHora();
            }
        }
    }
       
    
    
    /**
     * Calcula el coste de otros de un parte.
     * Además deja almacenado en el helper el coste propio y externo de los otros costes del parte.
     */
    private void calculateOther(Long loIdPart,ExecuteObject object) throws com.cydenex.ocen.util.CenBusinessRuleException, java.sql.SQLException{
        CenmanEmParteOtros     pCenmanEmParteOtros = null;
        List                      list = null;
        Iterator                  iterator = null;        
        Connection                conn = null;
            
   		conn = object.getConnection();
		list = CenmanEmParteOtros.search(conn,"ID_PARTE="+loIdPart,null);
        iterator = list.iterator();
        while (iterator.hasNext()){
            pCenmanEmParteOtros = (CenmanEmParteOtros)iterator.next();
            // Same rule as the batch overload: only the internal-scope code counts as own.
            if (pCenmanEmParteOtros.getCodAmbito().equals(CenManShared.getManInternalScopeOthers())) {
                _ownOthersCost += pCenmanEmParteOtros.getCanReal() * pCenmanEmParteOtros.getImpUnitario();
            } else {
                _externalOthersCost += pCenmanEmParteOtros.getCanReal() * pCenmanEmParteOtros.getImpUnitario();
            }
        }
    }
    
    
        
    /**
     * Calcula el coste, las horas y el número de unidades de obra de un parte.
     * Además deja almacenadas en el helper el coste, las horas y el número de unidades de obra del parte.
     */
    private void calculateWorkUnitsCostHoursAndNumber(Long loIdPart,ExecuteObject object) throws com.cydenex.ocen.util.CenBusinessRuleException, java.sql.SQLException{
        CenmanEmParteTotalUuoo         pCenmanEmParteTotalUuoo = null;
        CenmanEmParteUnidadesObra      pCenmanEmParteUnidadesObra  =  null;
		Connection                   conn = null;
        List                         list = null;
        Iterator                     iterator = null;
        
		conn = object.getConnection();
		list = CenmanEmParteTotalUuoo.search(conn,"id_parte=" + loIdPart.longValue(),null);
		iterator = list.iterator();
		
		// Logs the part id before summing so the unit count written below can be traced to it.
		Log.getInstance().info("Calculando num uuoo parte:"+loIdPart);
		
		while(iterator.hasNext()){
			pCenmanEmParteTotalUuoo = (CenmanEmParteTotalUuoo)iterator.next();
			_workUnitsCost += pCenmanEmParteTotalUuoo.getImpTotal();
			_workUnitsHours += pCenmanEmParteTotalUuoo.getNumHoras();
			_workUnitsNumber += pCenmanEmParteTotalUuoo.getNumUuoo();
		}
		
		Log.getInstance().info("Num uuoo total:"+_workUnitsNumber);
		
		
		// Unit rows feed only _specificWorkUnitCost, as in the batch overload.
		list = CenmanEmParteUnidadesObra.search(conn,"ID_PARTE="+loIdPart,null);
		if (list.size() > 0){
			  iterator = list.iterator();
			  while (iterator.hasNext()){
				  pCenmanEmParteUnidadesObra = (CenmanEmParteUnidadesObra)iterator.next();
				  _specificWorkUnitCost += pCenmanEmParteUnidadesObra.getNumUuoo() * pCenmanEmParteUnidadesObra.getImpUnitario();
			  }
		}
    }
    

    
    /**
     * Calcula el coste del tanto alzado de un parte.
     * Además deja almacenadas en el helper el coste del tanto alzado y las horas del tanto alzado del parte.
     */
    private void calculateCashSettlementCostAndHours(Long loIdPart,ExecuteObject object) throws com.cydenex.ocen.util.CenBusinessRuleException, java.sql.SQLException{
        CenmanEmParteTantoAlzado     pCenmanEmParteTantoAlzado =  null;
        List                      list = null;
        Iterator                  iterator = null;        
        Connection                conn = null;
            
   		conn = object.getConnection();
		// Rows carry their own total, so amounts and hours are added without multiplication.
		list = CenmanEmParteTantoAlzado.search(conn,"ID_PARTE="+loIdPart,null);
        iterator = list.iterator();
        while (iterator.hasNext()){
            pCenmanEmParteTantoAlzado = (CenmanEmParteTantoAlzado)iterator.next();
            _externalPersonnelCashSettlementCost += pCenmanEmParteTantoAlzado.getImpTotal();
            _externalPersonnelCashSettlementHours += pCenmanEmParteTantoAlzado.getNumHoras();
        }
    }

    
    
    /**
     * Calcula el coste de los materiales y repuestos de un parte.
     */
    private void calculateMaterialCost(Long loIdPart,ExecuteObject object) throws com.cydenex.ocen.util.CenBusinessRuleException, java.sql.SQLException{
        CenmanEmParteMaterial     pCenmanEmParteMaterial = null;
        CenmanEmParteRepuestos     pCenmanEmParteRepuestos = null;
        List                      list = null;
        Iterator                  iterator = null;        
        Connection                conn = null;
            
   		conn = object.getConnection();
		list = CenmanEmParteMaterial.search(conn,"ID_PARTE="+loIdPart,null);
        iterator = list.iterator();
        while (iterator.hasNext()){
            pCenmanEmParteMaterial = (CenmanEmParteMaterial)iterator.next();
            // Materials are tested against the external-scope code, the reverse of the others
            // tables. Any row that is not external, including one with an unknown code, lands in
            // _ownMaterialSpecificCost.
            if (pCenmanEmParteMaterial.getCodAmbito().equals(CenManShared.getManExternalScopeOthers())) {
                _externalMaterialCost += pCenmanEmParteMaterial.getCanReal() * pCenmanEmParteMaterial.getImpUnitario();
            } else {
                _ownMaterialSpecificCost += pCenmanEmParteMaterial.getCanReal() * pCenmanEmParteMaterial.getImpUnitario();
            }
        }
        
   		// Spare parts have no scope check and always count as own general material.
   		list = CenmanEmParteRepuestos.search(conn,"ID_PARTE="+loIdPart,null);
        iterator = list.iterator();
        while (iterator.hasNext()){
            pCenmanEmParteRepuestos = (CenmanEmParteRepuestos)iterator.next();
            _ownMaterialGeneralCost += pCenmanEmParteRepuestos.getCanReal() * pCenmanEmParteRepuestos.getImpUnitario();
        }
    }
    
    
    
   /**
    * Calcula el coste de los materiales y repuestos de un parte.
    */
   private void calculateMaterialCost(Long loIdPart,CenManBatchSessionObject object) throws com.cydenex.ocen.util.CenBusinessRuleException, java.sql.SQLException{
       CenmanEmParteMaterial     pCenmanEmParteMaterial = null;
       CenmanEmParteRepuestos     pCenmanEmParteRepuestos = null;
       List                      list = null;
       Iterator                  iterator = null;        
       Connection                conn = null;
           
  		conn = object.getConnection();
		list = CenmanEmParteMaterial.search(conn,"ID_PARTE="+loIdPart,null);
       iterator = list.iterator();
       while (iterator.hasNext()){
           pCenmanEmParteMaterial = (CenmanEmParteMaterial)iterator.next();
           // Same split as the ExecuteObject overload: only the external-scope code counts as
           // external.
           if (pCenmanEmParteMaterial.getCodAmbito().equals(CenManShared.getManExternalScopeOthers())) {
               _externalMaterialCost += pCenmanEmParteMaterial.getCanReal() * pCenmanEmParteMaterial.getImpUnitario();
           } else {
               _ownMaterialSpecificCost += pCenmanEmParteMaterial.getCanReal() * pCenmanEmParteMaterial.getImpUnitario();
           }
       }
       
  		// Spare parts always add to own general material.
  		list = CenmanEmParteRepuestos.search(conn,"ID_PARTE="+loIdPart,null);
       iterator = list.iterator();
       while (iterator.hasNext()){
           pCenmanEmParteRepuestos = (CenmanEmParteRepuestos)iterator.next();
           _ownMaterialGeneralCost += pCenmanEmParteRepuestos.getCanReal() * pCenmanEmParteRepuestos.getImpUnitario();
       }
   }
   
}
