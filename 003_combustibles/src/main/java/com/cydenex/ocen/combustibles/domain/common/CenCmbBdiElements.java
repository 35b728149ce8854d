/*
 * Builds and caches, per company, an in-memory catalogue of fuel elements read from the BDI:
 * areas, centrals, groups, stores, storage elements and fuel types, plus the links from storage
 * elements to groups. getInstance creates the one instance for a company by calling init, which
 * first loads fuel types and areas, then the four element classes with their characteristic rows,
 * then the element-to-group links and the special-technology table. The lookup and filter methods
 * then scan these cached vectors in memory; only the by-group fuel and storage-element queries
 * read the database again. reload drops the cached instance so the next getInstance rebuilds it
 * from the database.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.combustibles.persistence.common.CencmbElemAlmacGrupos;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

//==============================================================================
//
//  Combustibles:
//  ---------
//
//  Singleton con los elementos de combustibles de una empresa (centrales,grupos,etc.) cargados de la BDI.
//  Por empresa existe una instancia que contiene union de todas las areas de la empresa
//
//==========================================================================

public class CenCmbBdiElements {
  /**
   * Cached instances keyed by Long company code; reads and writes go through the synchronized
   * static methods getInstance and reload.
   */
  private static Hashtable hasInstances= new Hashtable();
  
//==============================================================================
// Constantes
//------------------------------------------------------------------------------
  private static final String CENCMB_BDI_ELEMENTS_METHOD= "CENCMB_BDI_ELEMENTS";
  
  //...QueryService
  private static final String QS_CENCMB_BDI_INTEGRACION= "CENCMB_BDI_INTEGRACION";
  private static final String QS_CENCMB_TABLE_TCB_QUERY= "CENCMB_TABLE_TCB_QUERY";
  private static final String QS_CENCMB_GET_AREAS_BDI_QUERY= "CENCMB_GET_AREAS_BDI_QUERY";
  private static final String QS_CENCMB_BDI_ALL_ELEMENTS= "CENCMB_BDI_ALL_ELEMENTS";
  private static final String QS_CENCMB_GET_BDI_CENTRALS= "CENCMB_GET_BDI_CENTRALS";
  private static final String QS_CENCMB_GET_BDI_CHARACTS_CENTRALS= "CENCMB_GET_BDI_CHARACTS_CENTRALS";
  private static final String QS_CENCMB_GET_BDI_GROUPS= "CENCMB_GET_BDI_GROUPS";
  private static final String QS_CENCMB_GET_BDI_CHARACTS_GROUPS= "CENCMB_GET_BDI_CHARACTS_GROUPS";
  private static final String QS_CENCMB_GET_BDI_STORES= "CENCMB_GET_BDI_STORES";
  private static final String QS_CENCMB_GET_BDI_CHARACTS_STORES= "CENCMB_GET_BDI_CHARACTS_STORES";
  private static final String QS_CENCMB_GET_BDI_STORAGE_ELEMENTS= "CENCMB_GET_BDI_STORAGE_ELEMENTS";
  private static final String QS_CENCMB_GET_BDI_CHARACTS_STORAGE_ELEMENTS= "CENCMB_GET_BDI_CHARACTS_STORAGE_ELEMENTS";
//------------------------------------------------------------------------------
  
  private long company;
	private String language;	
	private String country;
  
  /**
   * Element vectors filled once by init and returned live by the getters, so a caller that changes
   * a returned Vector changes the shared cache for every user of this company.
   */
  private Vector vCentralList = new Vector();
  private Vector vGroupList = new Vector();
  private Vector vStoreList = new Vector();
  private Vector vStorageElementList = new Vector();
  /**
   * Filled with one CenCmbFuelTypes per fuel type row; the same rows also feed the
   * aggregation-level map passed on to the storage-element loader.
   */
  private Vector vFuelTypes = new Vector();
  private Vector vAreasList = new Vector();

  /**
   * Maps a Long storage element code to a Vector of Long group codes, built by
   * loadStorageElementsGroups; an element with no link rows has no entry at all.
   */
  private Hashtable hasStorageElementsGroups = new Hashtable(); 
  
  private Log log = Log.getInstance();
  
	/**
	 * Rows of the table with IDTAB 'C4L', where getCod holds a group code and getDes a technology;
	 * set at the end of init and read by bGroupInSpecialTechnology.
	 */
	private List lisSpecialTechGroups = null;
  
//==============================================================================
  private CenCmbBdiElements(){
//==============================================================================
  }
  
//==============================================================================
  public static synchronized CenCmbBdiElements getInstance(long lonCompany){
//==============================================================================
    Long longCompany= new Long(lonCompany);
    // Long keys compare by value, so a fresh Long built from the same company code finds the
    // instance stored earlier.
    CenCmbBdiElements instance= (CenCmbBdiElements)hasInstances.get(longCompany);
    if (instance==null){
      instance= new CenCmbBdiElements();
      // init logs its failures and rethrows them, so a partly loaded instance is never cached here
      // or served to callers.
      instance.init(lonCompany);
      // The instance is stored only after init has returned, so a failed load leaves no entry and
      // the next call tries again.
      hasInstances.put(longCompany,instance);
    }
    return instance;
  }
  
//==============================================================================
  public static synchronized void reload(Long lgCompany){
//==============================================================================
  	Log llog = Log.getInstance();
  	llog.trace("****** Reload elements ******");
    // Only the cache entry is removed; callers that still hold the old instance keep using its old
    // data, and the next getInstance for the company builds a new one. Hashtable.remove throws
    // NullPointerException for a null key.
    hasInstances.remove(lgCompany);
  }
  
//==============================================================================
  public Vector getCentrals(){
//==============================================================================
    return vCentralList;
  }

//==============================================================================
  public Vector getGroups(){
//==============================================================================
    return vGroupList;
  }
  
//==============================================================================
  public Vector getStores(){
//==============================================================================
    return vStoreList;
  }

//==============================================================================
  public Vector getStorageElements(){
//==============================================================================
    return vStorageElementList;
  }
  
//==============================================================================
  public Vector getAreas(){
//==============================================================================
    return vAreasList;
  }

//==============================================================================
  public long getCompany(){
//==============================================================================
    return this.company;
  }
  
//==============================================================================
  public CenCmbAreas getArea(String sCodArea){
//==============================================================================
  	CenCmbAreas area;
  	
    // Matches sCodArea against the area description, which getQuerySystemData fills from the
    // IDENTIF column; a central's area code is compared this way while centrals load. Returns null
    // when no area matches.
    for (int i=0; i < vAreasList.size(); i++){
    	area= (CenCmbAreas)vAreasList.get(i);
      if (sCodArea.equals(area.getSDescripcion())){
        return area;
      }
    }
    return null;
  }
  
//==============================================================================
  public CenCmbCentrals getCentral(long codCentral){
//==============================================================================
		CenCmbCentrals cmbCentral;
  	int size;
  	
   	// Linear scan over the cached centrals; the first central with the code wins, and null means
   	// the code is not loaded.
   	size= vCentralList.size();
    for (int i=0; i<size; i++){
    	cmbCentral= (CenCmbCentrals)vCentralList.get(i);
      if (cmbCentral.getNCodCentral() == codCentral){
        return cmbCentral;
      }
    }
    return null;
  }
  
//==============================================================================
  public CenCmbStores getStore(long codAlmacen){
//==============================================================================
  	CenCmbStores cmbStore;
  	int size;
  
  	// Linear scan over the cached stores returning the first with the given code, or null when
  	// none has it.
  	size= vStoreList.size();
    for (int i=0; i<size; i++){
    	cmbStore= (CenCmbStores)vStoreList.get(i);
      if ("IN".equals(cmbStore.getSTipoAlmacen())) cmbStore.setNCodCentral(0);
      if (cmbStore.getNCodAlmacen() == codAlmacen){
        return cmbStore;
      }
    }
    return null;
  }
  
//==============================================================================
  public CenCmbGroups getGroup(long codGroup){
//==============================================================================
  	CenCmbGroups cmbGroup;
  	int size;
  
  	// Linear scan over the cached groups; getCodCentralByGroup and the technology-filtered storage
  	// element search both resolve group codes through here.
  	size= vGroupList.size();
    for (int i=0; i < size; i++){
     	cmbGroup= (CenCmbGroups)vGroupList.get(i);
      if (cmbGroup.getNCodGrupo() == codGroup){
        return cmbGroup;
      }
    }
    return null;
  }
  
//==============================================================================
  public CenCmbStorageElements getStorageElement(long lonCodElemAlmac){
//==============================================================================
  	CenCmbStorageElements cmbElement;
  	int size;
  
  	// Linear scan over the cached storage elements; returns null for an unknown code, which
  	// getCodCentralByStorageElement and getFuelCombinationsByGroup both check for.
  	size= vStorageElementList.size();
    for (int i=0; i<size; i++){
    	cmbElement= (CenCmbStorageElements)vStorageElementList.get(i);
      if (cmbElement.getNCodElemAlmac() == lonCodElemAlmac){
        return cmbElement;
      }
    }
    return null;
  }
  
//==============================================================================
  public Vector getCentralsWithGroupTechnologyType(String sTecnologia) {
//==============================================================================
  	CenCmbCentrals central;
  	CenCmbGroups group;
    Vector vCentrals= new Vector();
    Vector vGroups= null;
    boolean bFound= false;

    // For each central the groups are fetched again with getGroupsByCentral, so the cost grows
    // with centrals times groups; a central is added once, on its first group that matches.
    for (int i= 0; i < vCentralList.size(); i++) {
      central= (CenCmbCentrals)vCentralList.get(i);
      vGroups= getGroupsByCentral(central.getNCodCentral());
      bFound= false;
      // The !bFound condition stops the inner loop after the first match, so a central with
      // several matching groups still appears only once.
      for (int j= 0; j < vGroups.size() && !bFound; j++) {
        group= (CenCmbGroups)vGroups.get(j);
        if (sTecnologia.equals(group.getSTecnologia())) {
          vCentrals.add(central);
          bFound= true;
        }
        // A group whose own technology differs can still qualify when the special-technology table
        // pairs its code with sTecnologia.
        if (!bFound && bGroupInSpecialTechnology(group, sTecnologia)) {
        	vCentrals.add(central);
        	bFound= true;
        }
      }
    }
    return vCentrals;
  }
  
//==============================================================================
  private Vector getCentralsByArea(String sCodArea){
//==============================================================================
  	Vector vCentrals= null;
  	CenCmbCentrals central= null;
  	Vector vCentralsArea= null;
  	
    // Returns a new Vector of the centrals whose area code equals sCodArea, in cache order; an
    // empty Vector when none match.
    vCentrals= this.getCentrals();
    vCentralsArea= new Vector();
    for (int i=0; i<vCentrals.size(); i++){
    	central= (CenCmbCentrals)vCentrals.get(i);
      if (sCodArea.equals(central.getSCodArea())) vCentralsArea.add(central);
    }
    return vCentralsArea;
  }
  
//==============================================================================
  public Vector getGroupsByCentral(long lCodCentral){
//==============================================================================
    Vector vGroupFiltered= new Vector();
    CenCmbGroups cmbGroup;
    
    // Collects, in cache order, every group whose central code equals lCodCentral; the result is a
    // new Vector, so changing it does not touch the cache.
    for (int lIndex=0; lIndex<vGroupList.size(); lIndex++){
      cmbGroup= (CenCmbGroups)this.vGroupList.get(lIndex);
      if (cmbGroup.getNCodCentral() == lCodCentral){
        vGroupFiltered.addElement(cmbGroup);
      }
    }
    return vGroupFiltered;
  }
  
//==============================================================================
  public Vector getGroupsByCentral(long lCodCentral,String sTecnologia){
//==============================================================================
    Vector vGroupFiltered= new Vector();
    CenCmbGroups cmbGroup;
    boolean bFound= false;
    
    for (int lIndex=0; lIndex<vGroupList.size(); lIndex++){
    	bFound= false;
      cmbGroup= (CenCmbGroups)this.vGroupList.get(lIndex);
      // A group of this central is taken when its technology equals sTecnologia; sTecnologia must
      // not be null, since equals is called on it.
      if (cmbGroup.getNCodCentral() == lCodCentral && sTecnologia.equals( cmbGroup.getSTecnologia())){
        vGroupFiltered.addElement(cmbGroup);
        bFound= true;
      }
      // The special-technology check tests only the group code and technology pair from the C4L
      // table; bFound keeps a group from being added twice when both tests hold.
      if (!bFound && this.bGroupInSpecialTechnology(cmbGroup, sTecnologia)) {
      	vGroupFiltered.add(cmbGroup);
      	bFound= true;
      }
    }
    return vGroupFiltered;
  }
  
//==============================================================================
  public Vector getStoresByCentral(long lCodCentral){
//==============================================================================
    Vector vStoreFiltered= new Vector();
    CenCmbStores cmbStore;
    
    // Stores match on the central code held in the store, which getStoresFromQS reads from the
    // fourth column of the store rows.
    for (int lIndex=0; lIndex<vStoreList.size(); lIndex++){
      cmbStore= (CenCmbStores)this.vStoreList.get(lIndex);
      if (cmbStore.getNCodCentral() == lCodCentral){
        vStoreFiltered.addElement(cmbStore);
      }
    }      
    return vStoreFiltered;
  }
  
//==============================================================================
  public Vector getStorageElementsByStore(long lonCodAlmacen){
//==============================================================================
  	CenCmbStorageElements cmbStorageelement;
    Vector vStorageElementFiltered= new Vector();
    
    // Returns a new Vector of elements of the store in cache order; an unknown store code yields
    // an empty Vector.
    for (int lIndex=0; lIndex<vStorageElementList.size(); lIndex++){
      cmbStorageelement= (CenCmbStorageElements)this.vStorageElementList.get(lIndex);
      if (cmbStorageelement.getNCodAlmacen()== lonCodAlmacen){
        vStorageElementFiltered.addElement(cmbStorageelement);
      }
    }
    return vStorageElementFiltered;
  }

//==============================================================================
  public Vector getStorageElementsByCentral(long lonCodCentral){
//==============================================================================
  	CenCmbStorageElements cmbStorageelement;
  	CenCmbStores cmbStores;
  	int intVStoreListSize;
  	Vector vStoreFiltered;
  	Vector vStoragesElementsByStore;
  	int intSize= 0;
  	
    Vector vStorageElementFiltered= new Vector();
    
    // Walks stores first and then their elements, so the result is grouped store by store; a
    // central with no stores gives an empty Vector.
    vStoreFiltered= this.getStoresByCentral(lonCodCentral);
    intVStoreListSize= vStoreFiltered.size();

    // Each store is looked up by its code again through getStorageElementsByStore, so the elements
    // come in the order that method returns them.
    for (int i=0;i<intVStoreListSize;i++){
      cmbStores= (CenCmbStores) vStoreFiltered.get(i);
      vStoragesElementsByStore=this.getStorageElementsByStore(cmbStores.getNCodAlmacen());
      intSize=vStoragesElementsByStore.size();
      for (int j=0;j<intSize;j++){
      	cmbStorageelement= (CenCmbStorageElements)vStoragesElementsByStore.get(j);
        vStorageElementFiltered.addElement(cmbStorageelement);
      }
    }
    return vStorageElementFiltered;
  }

//==============================================================================
  public Vector getStorageElementsByCentral(long lonCodCentral, String strTecnologia){
//==============================================================================
  	CenCmbStorageElements cmbStorageelement;
  	CenCmbStores cmbStores;
  	CenCmbGroups group;
  	int intVStoreListSize;
  	int intSize;
  	Long codElemAlmac;
  	Long codGrupo;
  	Vector vStorageElementFiltered= new Vector();
  	Vector vStoreFiltered;
  	Vector vStoragesElementsByStore;
  	Vector vGroups;
  	boolean bElementAdded= false;
  	
    intSize= 0;
    // Same store-then-element walk as the one-argument overload, but an element is kept only when
    // one of its linked groups has the given technology, either directly or through the
    // special-technology table.
    vStoreFiltered= getStoresByCentral(lonCodCentral);
    intVStoreListSize= vStoreFiltered.size();
    for (int i=0; i<intVStoreListSize; i++){
      cmbStores= (CenCmbStores) vStoreFiltered.get(i);
      vStoragesElementsByStore= this.getStorageElementsByStore(cmbStores.getNCodAlmacen());
      intSize= vStoragesElementsByStore.size();
      for (int j=0; j<intSize; j++){
      	cmbStorageelement= (CenCmbStorageElements)vStoragesElementsByStore.get(j);
      	codElemAlmac= new Long(cmbStorageelement.getNCodElemAlmac());
      	// Group links come from the cached hasStorageElementsGroups map, not the database; an
      	// element with no links gives null here and is skipped by the vGroups!=null test.
      	vGroups= (Vector)hasStorageElementsGroups.get(codElemAlmac);
      	bElementAdded= false;
      	// The Long code is unboxed for getGroup, and bElementAdded stops the loop after the first
      	// matching group so each element is added at most once.
      	for (int k1=0;vGroups!=null && k1<vGroups.size() && !bElementAdded; k1++){
      		codGrupo= (Long)vGroups.get(k1);
      		group= getGroup(codGrupo);
      		if (strTecnologia.equals(group.getSTecnologia())) {
      			vStorageElementFiltered.addElement(cmbStorageelement);
      			bElementAdded= true;
      		}
      		if (!bElementAdded && bGroupInSpecialTechnology(group, strTecnologia)) {
      			vStorageElementFiltered.addElement(cmbStorageelement);
            bElementAdded= true;
      		}
      	}
      }
    }
    return vStorageElementFiltered;
  }
  
//==============================================================================
  public long getCodCentralByStorageElement(long lonCodElemAlmac){
//==============================================================================
  	CenCmbStorageElements cmbElement= null;
  	// Resolves element to store and store to central; 0 is returned when either lookup fails, so a
  	// 0 result cannot tell a missing element from a central coded 0.
  	long lonCodCentral= 0;
    
    cmbElement= getStorageElement(lonCodElemAlmac);
    if (cmbElement != null) {
      lonCodCentral= getCodCentralByStore(cmbElement.getNCodAlmacen());
    }

    return lonCodCentral;
  }
  
//==============================================================================
  public long getCodCentralByStore(long lonCodAlmacen){
//==============================================================================
  	CenCmbStores cmbStore= null;
  	// Returns the central code stored in the store, or 0 when the store code is not loaded.
  	long lonCodCentral= 0;
  	
    cmbStore= this.getStore(lonCodAlmacen);
    if (cmbStore != null) {
      lonCodCentral= cmbStore.getNCodCentral();
    }
    
    return lonCodCentral;
  }
  
//==============================================================================
  public long getCodCentralByGroup(long lonCodGrupo){
//==============================================================================
  	CenCmbGroups cmbGroup= null;
  	// Returns the central code of the group, or 0 when the group code is not loaded.
  	long lonCodCentral= 0;
  	
    cmbGroup= this.getGroup(lonCodGrupo);
    if (cmbGroup != null) {
      lonCodCentral= cmbGroup.getNCodCentral();
    }
    
    return lonCodCentral;
  }
  
//==============================================================================
  private boolean bGroupInSpecialTechnology(CenCmbGroups objGroup, String sTecnologia) {
//==============================================================================
    boolean bFound= false;

    // Stops at the first C4L row that pairs this group with sTecnologia; lisSpecialTechGroups must
    // be loaded, which init does before any instance is returned.
    for (int k= 0; k < this.lisSpecialTechGroups.size() && !bFound; k++) {
      CenbdtTabla objTabla= (CenbdtTabla) lisSpecialTechGroups.get(k);
      // The table code is parsed as a long for each row tested; a row whose code is not numeric
      // throws NumberFormatException out of this method.
      long lCodGrupo= Long.parseLong(objTabla.getCod());
      if (sTecnologia.equals(objTabla.getDes()) && objGroup.getNCodGrupo() == lCodGrupo) {
        bFound= true;
      }
    }
    return bFound;
  }
  
//==============================================================================
  public Vector getStorageElementsByStore(long lonCodAlmacen, long lonCodTipoCombustible
  		, long lonCodSubtipoCombustible, long lonNCombustible){
//==============================================================================
  	CenCmbStorageElements cmbStorageelement;
    Vector vStorageElementFiltered= new Vector();
    
    // All four values must match exactly; unlike the CTS and TSC searches below, 0 here is not
    // treated as a wildcard.
    for (int lIndex=0;lIndex<vStorageElementList.size();lIndex++){
      cmbStorageelement= (CenCmbStorageElements)this.vStorageElementList.get(lIndex);
      if (cmbStorageelement.getNCodAlmacen()==lonCodAlmacen 
      		&& cmbStorageelement.getNTipoCombustible()==lonCodTipoCombustible
      		&& cmbStorageelement.getNSubtipoCombustible()==lonCodSubtipoCombustible
      		&& cmbStorageelement.getNCombustible()==lonNCombustible){
        vStorageElementFiltered.addElement(cmbStorageelement);
      }
    }
    return vStorageElementFiltered;
  }  

//==============================================================================
  public Vector getStorageElementsByStoreGroup(Connection conn, long lonCodAlmacen, long lonCodGrupo
  		, long lonCodTipoCombustible, long lonCodSubtipoCombustible, long lonNCombustible) throws SQLException{
//==============================================================================
  	Vector vStorageElementFiltered;
  	CenCmbStorageElements cmbStorageelement;
  	CencmbElemAlmacGrupos cmbElemAlmacGrupos;
  	Vector vSEGroup= new Vector();
  	
  	// Reads the group's element links from the database on every call instead of the cached map,
  	// so it needs an open connection and sees links stored after the cache was built.
  	vSEGroup= CencmbElemAlmacGrupos.search(conn, "COD_GRUPO = " + lonCodGrupo, "");
  	
  	int vSEGroupSize= vSEGroup.size();
  	vStorageElementFiltered= new Vector();
  	for (int lIndex=0;lIndex<vStorageElementList.size();lIndex++){
      cmbStorageelement= (CenCmbStorageElements)this.vStorageElementList.get(lIndex);
      if (cmbStorageelement.getNCodAlmacen() == lonCodAlmacen 
      		&& cmbStorageelement.getNTipoCombustible() == lonCodTipoCombustible
      		&& cmbStorageelement.getNSubtipoCombustible() == lonCodSubtipoCombustible
      		&& cmbStorageelement.getNCombustible() == lonNCombustible){
      	// Each link row whose element code matches adds the element once, so repeated link rows
      	// for the same element and group add it more than once.
      	for(int i=0;i<vSEGroupSize;i++){
      		cmbElemAlmacGrupos=(CencmbElemAlmacGrupos)vSEGroup.get(i);
      		if(cmbElemAlmacGrupos.getCodElemAlmac()==cmbStorageelement.getNCodElemAlmac()){
      			vStorageElementFiltered.addElement(cmbStorageelement);
      		}
      	}
      }  
    }  	
    return vStorageElementFiltered;
  }

//==============================================================================
	public Vector getStorageElementsByGroupTSC(Connection conn, long lonCodGrupo
			, long lonCodTipoCombustible, long lonCodSubtipoCombustible, long lonNCombustible) throws SQLException {
//==============================================================================
		CenCmbStorageElements cmbStorageelement;
  	CencmbElemAlmacGrupos cmbElemAlmacGrupos;
  	Vector vSEGroup= new Vector();
  	Vector vStorageElementFiltered;
  	
  	// Same database read of group links as getStorageElementsByStoreGroup, but without a store
  	// filter, so elements from any store of the group qualify.
  	vSEGroup= CencmbElemAlmacGrupos.search(conn, "COD_GRUPO = " + lonCodGrupo, "");
  	
  	int vSEGroupSize= vSEGroup.size();
  	vStorageElementFiltered= new Vector();
  	for (int lIndex=0;lIndex<vStorageElementList.size();lIndex++){
      cmbStorageelement= (CenCmbStorageElements)this.vStorageElementList.get(lIndex);
      // Fuel type, subtype and fuel must all match exactly before the link rows are checked.
      if (cmbStorageelement.getNTipoCombustible() == lonCodTipoCombustible
      		&& cmbStorageelement.getNSubtipoCombustible() == lonCodSubtipoCombustible
      		&& cmbStorageelement.getNCombustible() == lonNCombustible){
      	for(int i=0;i<vSEGroupSize;i++){
      		cmbElemAlmacGrupos=(CencmbElemAlmacGrupos)vSEGroup.get(i);
      		if(cmbElemAlmacGrupos.getCodElemAlmac()==cmbStorageelement.getNCodElemAlmac()){
      			vStorageElementFiltered.addElement(cmbStorageelement);
      		}
      	}
      }  
    }
    return vStorageElementFiltered;
	}
	
//===================================================================================================
  public Vector getFuelCombinationsByStore(long lonCodAlmacen){
//===================================================================================================
    Vector vecCombinations= new Vector();
    Vector vecKeys= new Vector();
    String strKey;
    Vector vStorageElements= this.getStorageElementsByStore(lonCodAlmacen);
    CenCmbFuelCombination objFuelCombination;
    CenCmbStorageElements cmbElement;
    
    // Builds one combination per distinct fuel triple among the store's elements, keeping
    // first-seen order.
    for (int lIndex=0; lIndex<vStorageElements.size(); lIndex++){
      cmbElement= (CenCmbStorageElements)vStorageElements.get(lIndex);
      if (cmbElement.getNTipoCombustible() > 0) {
        // The key joins type, subtype and fuel with '#', for example type 3, subtype 1 and fuel 7
        // give "3#1#7"; an element whose fuel type is 0 or less was never given a fuel and is
        // skipped.
        strKey= cmbElement.getNTipoCombustible() + "#" + cmbElement.getNSubtipoCombustible() + "#" + cmbElement.getNCombustible();
        // When two elements share a triple, the first one seen supplies the aggregation level
        // stored in the combination.
        if (!vecKeys.contains(strKey)) {
        	objFuelCombination= new CenCmbFuelCombination(cmbElement.getNTipoCombustible(),cmbElement.getNSubtipoCombustible(),cmbElement.getNCombustible(),cmbElement.getNNivelAgr());
          vecCombinations.add(objFuelCombination);
          vecKeys.add(strKey);
        }
      }
    }
    return vecCombinations;
  }

//===================================================================================================
  public Vector getFuelCombinationsByCentral(long codCentral){
//===================================================================================================
    Vector vecCombinations= new Vector();
    Vector vecKeys= new Vector();
    String strKey;
    CenCmbFuelCombination cmbFuelCombination;
    
    // Uses one key list across all stores of the central, so a triple held by several stores
    // appears only once, from the first store that has it.
    Vector vecStores= this.getStoresByCentral(codCentral);
    for (int store= 0; store< vecStores.size(); store++) {
      long codAlmacen= ((CenCmbStores)vecStores.get(store)).getNCodAlmacen();
      Vector vStorageElements= this.getStorageElementsByStore(codAlmacen);
      for (int lIndex=0; lIndex<vStorageElements.size(); lIndex++){
        CenCmbStorageElements cmbElement= (CenCmbStorageElements)vStorageElements.get(lIndex);
        if (cmbElement.getNTipoCombustible() > 0) {
          strKey= cmbElement.getNTipoCombustible() + "#" + cmbElement.getNSubtipoCombustible() + "#" + cmbElement.getNCombustible();
          if (!vecKeys.contains(strKey)) {
          	cmbFuelCombination= new CenCmbFuelCombination(cmbElement.getNTipoCombustible(),cmbElement.getNSubtipoCombustible(),cmbElement.getNCombustible(),cmbElement.getNNivelAgr());
            vecCombinations.add(cmbFuelCombination);
            vecKeys.add(strKey);
          }
        }
      }
    }
    return vecCombinations;
  }

//===================================================================================================
  public Vector getFuelCombinationsByGroup(Connection conn, long codGrupo) throws SQLException{
//===================================================================================================
  	Vector vecCombinations= new Vector();
  	Vector vecKeys= new Vector();
    // Links are read from the database for this group; each linked element code is then resolved
    // against the cache.
    Vector vElemAlmacID= CencmbElemAlmacGrupos.search(conn, "COD_GRUPO = " + codGrupo, "");
    String strKey;
    CenCmbFuelCombination cmbFuelCombination;
    CenCmbStorageElements cmbElement;

    int vElemAlmacIDSize= vElemAlmacID.size();
    for (int i=0; i < vElemAlmacIDSize; i++){
    	// An element code found in the link table but not in the cache gives null and is skipped
    	// by the test below.
    	cmbElement= getStorageElement( ((CencmbElemAlmacGrupos)vElemAlmacID.get(i)).getCodElemAlmac() );
      if (cmbElement != null && cmbElement.getNTipoCombustible() > 0) {
        strKey= cmbElement.getNTipoCombustible() + "#" + cmbElement.getNSubtipoCombustible() + "#" + cmbElement.getNCombustible();
        if (!vecKeys.contains(strKey)) {
        	cmbFuelCombination= new CenCmbFuelCombination(cmbElement.getNTipoCombustible(),cmbElement.getNSubtipoCombustible(),cmbElement.getNCombustible(),cmbElement.getNNivelAgr());
          vecCombinations.add(cmbFuelCombination);
          vecKeys.add(strKey);
        }
      }
    }
    return vecCombinations;
  }
  
//==============================================================================
  private void init(long lonCompany){
//==============================================================================
    Pool dbPool= null;
    Connection conn= null;
    
    log.trace("BEGIN init");
    // Loads everything on one pooled connection named dbcencom; getQuerySystemData must run before
    // getBdiElementsFromQS, because the centrals loader looks up each central's area in vAreasList
    // and the storage element loader needs the aggregation-level map.
    try {
      dbPool= Pool.getInstance();
      conn= dbPool.getConnection("dbcencom",this.getClass().getName());
      // Auto-commit is turned off for the duration of the load.
      conn.setAutoCommit(false);

      company= lonCompany;
      // Language and country come from CenCmbBdiProperties and are passed to both query-system
      // calls.
      language= CenCmbBdiProperties.getInstance().getLanguage();
      country= CenCmbBdiProperties.getInstance().getCountry();
      
      //Hay que cargar los datos de tipo de combustible desde la integracion de QS
      Hashtable hasAggrLevel=getQuerySystemData(conn, 0, null, 0, language, country);

      //QueryService
      getBdiElementsFromQS(conn, 0, "", 0, language, country,lonCompany, hasAggrLevel);
      // The special-technology list is loaded last, after the element vectors are in place.
      lisSpecialTechGroups = getSpecialTechGroups(conn);
    } 
    catch (Exception e) {
      e.printStackTrace();
      log.error(e.toString());
      // Every failure, checked or not, is wrapped in a RuntimeException, which getInstance lets
      // propagate without caching the instance.
      throw new RuntimeException(e);
    } 
    finally {
      // The connection is handed back to the pool on both the success and the failure path.
      dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);  
      conn= null;
    }    
    log.trace("END init");
  }
  
//=====================================================================================
  private List getSpecialTechGroups(Connection conn) throws SQLException {
//=====================================================================================
    List lisGroups= null;
    // Returns the rows of the C4L table; each row pairs a group code (getCod) with a technology
    // code (getDes).
    lisGroups= CenbdtTabla.search(conn, "IDTAB = 'C4L'", null);
    return lisGroups;
  }   
  
//==============================================================================
	private Hashtable getQuerySystemData(Connection conn, long userId, String userName,
		long profileId, String language, String country) throws Exception{
//==============================================================================
    GcqsQuerySystem querySystem= null;
    Vector vParams= new Vector(2);
    Vector query1;
    CenCmbFuelTypes cmbFuelTypes;
    CenCmbAreas cmbAreas;
    ResultSet rsFuelTypes= null;
    ResultSet rsAreasList= null;
    Hashtable hasAggrLevel=new Hashtable();
    
    log.trace("BEGIN getQuerySystemData");
	
    //Parametros del metodo
    query1= new Vector();
    // The query takes two parameter vectors: the first holds only the upper-cased language, the
    // second is empty; a null language fails here with NullPointerException.
    query1.add(language.toUpperCase());
    vParams.add(query1);
    vParams.add(new Vector());
    
    // One query-system run named by QS_CENCMB_BDI_INTEGRACION yields two result sets, read below
    // by their own query names; a null result set leaves the matching vector empty.
    querySystem= new GcqsQuerySystem(QS_CENCMB_BDI_INTEGRACION,vParams,userId,userName,profileId,language,country);
    querySystem.setConnection(conn);
    querySystem.execute();
    // Fuel type rows are read by position: 1 code, 2 description, 3 aggregation level, 4
    // functional code.
    rsFuelTypes= querySystem.getResultSet(QS_CENCMB_TABLE_TCB_QUERY);
    rsAreasList= querySystem.getResultSet(QS_CENCMB_GET_AREAS_BDI_QUERY);
    
    //// Recuperamos los Fuel Types
    if (rsFuelTypes!=null) {
		  // Each row is added to vFuelTypes, which is an instance field, so calling this twice on
		  // one instance would append a second copy.
		  while (rsFuelTypes.next()){
		  	cmbFuelTypes= new CenCmbFuelTypes();
		  	cmbFuelTypes.setNCodFuelType(rsFuelTypes.getLong(1));
		  	cmbFuelTypes.setSDescripcion(rsFuelTypes.getString(2));
		  	cmbFuelTypes.setNAgregLevel(rsFuelTypes.getLong(3));
		  	cmbFuelTypes.setSCodFuncional(rsFuelTypes.getString(4));
		  	vFuelTypes.addElement(cmbFuelTypes);
		  	// Maps fuel type code to aggregation level; a repeated code keeps the level of its
		  	// last row in the map while both rows stay in vFuelTypes.
		  	hasAggrLevel.put(new Long(cmbFuelTypes.getNCodFuelType()), new Long(cmbFuelTypes.getNAgregLevel()));
		  }
    }
	  
    // recupero los valores de Desc Area, codigo de tipo
    // de area y codigo de empresa de La BDI
    if (rsAreasList!=null) {
	    // Area rows are read by column name; IDENTIF becomes the description that getArea and the
	    // centrals loader match on.
	    while (rsAreasList.next()){
	      cmbAreas= new CenCmbAreas();
	      // These areas must be in place before getBdiElementsFromQS, since centrals resolve their
	      // area type through getArea.
	      cmbAreas.setSDescripcion(rsAreasList.getString("IDENTIF"));
	      cmbAreas.setSTipoArea(rsAreasList.getString("COD_TIPO_AREA"));
	      cmbAreas.setNCodEmpresa(rsAreasList.getLong("COD_EMPRESA"));
	      vAreasList.addElement(cmbAreas);
	    }
		}
    
    querySystem.closeStatements();

    log.trace("END getQuerySystemData");
    
    return hasAggrLevel;
	}

//==============================================================================
	private void getBdiElementsFromQS(Connection conn, long userId, String userName,
		long profileId, String language, String country, long idCompany, Hashtable hasAggrLevel) throws Exception{
//==============================================================================
    GcqsQuerySystem querySystem= null;
    Vector vParamsMethod= new Vector(8);
    Vector vParams;
    String[] sAreas= null;
    String[] sParams= null;
    ResultSet rsElements= null;
    ResultSet rsCharacts= null;
    String strIdCompany= Long.toString(idCompany);
      
    log.trace("BEGIN getBdiElementsFromQS");

    //Lectura de areas desde la BDI
    sAreas= new String[vAreasList.size()];
    // Copies the area descriptions loaded earlier into sAreas.
    for (int i=0;i<vAreasList.size();i++){
        sAreas[i]=((CenCmbAreas)this.vAreasList.get(i)).getSDescripcion();
    }

    //--------------------------------------------
    vParams= new Vector(2);
    // vParamsMethod gets eight entries, two per element class in the order centrals, groups,
    // stores, storage elements; the first of each pair holds the class code and the company code
    // as strings.
    vParams.add("200"); //Centrales
    vParams.add(strIdCompany);
    vParamsMethod.add(vParams);
	    
    // The second of each pair adds a String array of characteristic codes; the characteristic rows
    // read later carry these codes in their second column.
    vParams= new Vector(3);
    vParams.add("200");
    vParams.add(strIdCompany);
    sParams= new String[2];
    sParams[0]= "135"; //Participa
    sParams[1]= "11561"; //SubastaActiva
    vParams.add(sParams);
    vParamsMethod.add(vParams);
    //--------------------------------------------
    
    //--------------------------------------------
    vParams= new Vector(2);
    vParams.add("201"); //Grupos
    vParams.add(strIdCompany);
    vParamsMethod.add(vParams);
	    
    vParams= new Vector(3);
    vParams.add("201");
    vParams.add(strIdCompany);
    sParams= new String[7];
	  sParams[0]= "1010";
	  sParams[1]= "114";
	  sParams[2]= "109";
	  sParams[3]= "110";
	  sParams[4]= "113";
    sParams[5]= "523";
    //Activo
    sParams[6]= "11573";
    vParams.add(sParams);
    vParamsMethod.add(vParams);
    //--------------------------------------------

    //--------------------------------------------
    vParams= new Vector(2);
    vParams.add("205"); //Almacenes
    vParams.add(strIdCompany);
    vParamsMethod.add(vParams);
	    
    vParams= new Vector(3);
    vParams.add("205");
    vParams.add(strIdCompany);
    sParams= new String[1];
	  sParams[0]= "102";
    vParams.add(sParams);
    vParamsMethod.add(vParams);
    //--------------------------------------------
    
    //--------------------------------------------
    vParams= new Vector(2);
    // For storage elements the class slot is itself a String array holding two class codes, and
    // the same array is reused in the characteristics entry below.
    sParams=new String[2];
    sParams[0]= "204"; //Elementos de almacenamiento
    sParams[1]= "206"; //Grupos de carbon
    vParams.add(sParams);
	  
    vParams.add(strIdCompany);
    vParamsMethod.add(vParams);
	    
    // sParams still refers to the two class codes here; it is reassigned only after being added,
    // so the two entries share one array.
    vParams= new Vector(3);
    vParams.add(sParams);
    vParams.add(strIdCompany);
    sParams= new String[8];
    sParams[0]= "104"; //Tipo de elemento
    sParams[1]= "103"; //Capacidad de elemento
    sParams[2]= "105"; //Tipo de combustible
    sParams[3]= "106"; //Subtipo de combustible
	  sParams[4]= "107"; //Combustible
	  //Caracteristicas de inventario
    sParams[5]= "140"; //Tipo de combustible
    sParams[6]= "141"; //Subtipo de combustible
    sParams[7]= "142"; //Combustible
    vParams.add(sParams);
    vParamsMethod.add(vParams);
    //--------------------------------------------

    querySystem= new GcqsQuerySystem(QS_CENCMB_BDI_ALL_ELEMENTS,vParamsMethod,userId,userName,profileId,language,country);
    querySystem.setConnection(conn);
    querySystem.execute();
    
    //Centrales
    rsElements= querySystem.getResultSet(QS_CENCMB_GET_BDI_CENTRALS);
    rsCharacts= querySystem.getResultSet(QS_CENCMB_GET_BDI_CHARACTS_CENTRALS);
    // Each class is rebuilt from its element rows and its characteristic rows; the returned Vector
    // replaces the empty field set at construction.
    vCentralList= getCentralsFromQS(rsElements, rsCharacts);
    
    //Grupos
    rsElements= querySystem.getResultSet(QS_CENCMB_GET_BDI_GROUPS);
    rsCharacts= querySystem.getResultSet(QS_CENCMB_GET_BDI_CHARACTS_GROUPS);
    vGroupList= getGroupsFromQS(rsElements, rsCharacts);
    
    //Almacenes de Centrales
    rsElements= querySystem.getResultSet(QS_CENCMB_GET_BDI_STORES);
    rsCharacts= querySystem.getResultSet(QS_CENCMB_GET_BDI_CHARACTS_STORES);
    vStoreList= getStoresFromQS(rsElements, rsCharacts);
    
    //Almacenes de Carbon
    rsElements= querySystem.getResultSet(QS_CENCMB_GET_BDI_STORAGE_ELEMENTS);
    rsCharacts= querySystem.getResultSet(QS_CENCMB_GET_BDI_CHARACTS_STORAGE_ELEMENTS);
    // Storage elements also take hasAggrLevel so each element's aggregation level can follow from
    // its fuel type.
    vStorageElementList= getStorageElementsFromQS(rsElements, rsCharacts,hasAggrLevel);
    
    querySystem.closeStatements();

    // Links are loaded after the query statements are closed and use the same connection.
    loadStorageElementsGroups(conn);
    
    log.trace("END getBdiElementsFromQS");
  }
  
//==============================================================================
  private void loadStorageElementsGroups(Connection conn) throws SQLException {
//==============================================================================
  	CencmbElemAlmacGrupos row;
  	Vector vGroups= null;
  	// Reads all link rows, passing null for the filter and order, and groups them by storage
  	// element code.
  	Vector vRows= CencmbElemAlmacGrupos.search(conn, null, null);
  	
  	for (int i=0;i<vRows.size();i++) {
  		row= (CencmbElemAlmacGrupos)vRows.get(i);
  		Long codElemAlmac= new Long(row.getCodElemAlmac());
  		Long codGrupo= new Long(row.getCodGrupo());
  		// The first row for an element creates its Vector; later rows append to it, so an element
  		// linked to groups 10 and 12 ends as code -> [10, 12], and a repeated row appears twice.
  		vGroups= (Vector)hasStorageElementsGroups.get(codElemAlmac);
  		if (vGroups==null) vGroups= new Vector();
  		vGroups.add(codGrupo);
  		hasStorageElementsGroups.put(codElemAlmac, vGroups);
  	}
  }
  
//==============================================================================
  private Vector getCentralsFromQS(ResultSet rsElements, ResultSet rsCharacts) throws SQLException {
//==============================================================================
    CenCmbCentrals cmbCentral= null;
    Long codCentral= null;
    Hashtable hasElements= new Hashtable();
    Vector vecCentrals= null;
    
    // Centrals are collected in a Hashtable keyed by code, so a repeated code keeps only its last
    // row, and the characteristic pass can find each central in constant time.
    if (rsElements!=null) {
      while (rsElements.next()) {
        cmbCentral= new CenCmbCentrals();
        cmbCentral.setNCodCentral(rsElements.getLong("COD_CENTRAL"));
        cmbCentral.setSDescripcion(rsElements.getString("DESCRIPCION"));
        cmbCentral.setSCodFuncional(rsElements.getString("COD_FUNCIONAL"));
        // The parent functional code is stored as the area code, and the area's type is then
        // copied to the central.
        cmbCentral.setSCodArea(rsElements.getString("COD_FUNCIONAL_PADRE"));
        // This lookup depends on vAreasList having been loaded by getQuerySystemData.
        CenCmbAreas area = this.getArea(cmbCentral.getSCodArea());
        cmbCentral.setSTipo(area.getSTipoArea());
        codCentral= new Long(cmbCentral.getNCodCentral());
        // Characteristic rows read column 1 as the central code, column 2 as the characteristic
        // code and column 3 as its value; rows for codes not loaded are ignored.
        hasElements.put(codCentral,cmbCentral);
      }
    }
    
    if (rsCharacts!=null) {
      while (rsCharacts.next()) {
      	try {
          codCentral= new Long(rsCharacts.getLong(1));
          cmbCentral= (CenCmbCentrals)hasElements.get(codCentral);
          if (cmbCentral!=null) {
            // The participation value goes through getDoubleFromString, so "12,5" is stored as
            // 12.5 and an unreadable value as 0.
            if("135".equals(rsCharacts.getString(2))){
              cmbCentral.setDParticipacion( getDoubleFromString(rsCharacts.getString(3)) );
            }
            // A null value or "1" marks the central active; any other value, such as "0", marks it
            // inactive. A central with no such row keeps whatever CenCmbCentrals sets by default.
            if("11561".equals(rsCharacts.getString(2))){
              if (rsCharacts.getString(3) == null){
                cmbCentral.setActiva(true);
              } else if ("1".equals(rsCharacts.getString(3))) {
                cmbCentral.setActiva(true);
              } else {
              	cmbCentral.setActiva(false);
              }
            }
          }
       		
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }
      }
    }
    
    // The result follows Hashtable value order, not the order of the query rows.
    vecCentrals= new Vector(hasElements.values());     
    return vecCentrals;
  }
  
//==============================================================================
  private Vector getGroupsFromQS(ResultSet rsElements, ResultSet rsCharacts) throws Exception {
//==============================================================================
	  CenCmbGroups cmbGroup= null;
    Long lonCodGrupo= null;
    Hashtable hasElements= new Hashtable();
    Vector vecGroups= null;
    
    if (rsElements!=null) {
      // Group rows are read by position: 1 group code, 2 description, 3 functional code, 4 central
      // code.
      while (rsElements.next()) {
        cmbGroup= new CenCmbGroups();
        cmbGroup.setNCodGrupo(rsElements.getLong(1));
        cmbGroup.setSDescripcion(rsElements.getString(2));
        cmbGroup.setSCodFuncional(rsElements.getString(3));
        cmbGroup.setNCodCentral(rsElements.getLong(4));
        lonCodGrupo= new Long(cmbGroup.getNCodGrupo());
        hasElements.put(lonCodGrupo,cmbGroup);
      }
    }
    
    if (rsCharacts!=null) {
      while (rsCharacts.next()) {
      	lonCodGrupo= new Long(rsCharacts.getLong(1));
        cmbGroup= (CenCmbGroups)hasElements.get(lonCodGrupo);
        if (cmbGroup!=null) {
          // Each characteristic code sets one group property from column 3; codes other than those
          // listed leave the group unchanged.
          if("114".equals(rsCharacts.getString(2))){
            cmbGroup.setSMinimoTecnico(rsCharacts.getString(3));
          }
          if("1010".equals(rsCharacts.getString(2))){
            cmbGroup.setSPeriodoConsumo(rsCharacts.getString(3));
          }
          if("109".equals(rsCharacts.getString(2))){
            cmbGroup.setSTecnologia(rsCharacts.getString(3));
          }
          // A null value is skipped; a value that is not a number prints its stack trace and
          // leaves the maximum net power unchanged.
          if("110".equals(rsCharacts.getString(2)) && rsCharacts.getString(3) != null) {
          	try{
          	  cmbGroup.setPotenciaMaxNeta(Double.parseDouble(rsCharacts.getString(3)));
          	}catch(Exception e)  {
          		e.printStackTrace();
          	}
          }
          if("113".equals(rsCharacts.getString(2))){
            cmbGroup.setCodOperador(rsCharacts.getString(3));
          }
          // The value is parsed with the pattern yyyy-MM-dd; when CenCmbDate returns null the date
          // is left unset.
          if("523".equals(rsCharacts.getString(2))){
        	  String strDate= rsCharacts.getString(3);
        	  Date datFecha= CenCmbDate.getDate(strDate, "yyyy-MM-dd");
        	  if(datFecha!=null){
        		  cmbGroup.setFechaBajaAdminis(datFecha);
        	  }
          }
          // Same rule as the central flag: null or "1" means active, any other value inactive.
          if("11573".equals(rsCharacts.getString(2))){
              if (rsCharacts.getString(3) == null) 
              	cmbGroup.setActivo(true);
              else if ("1".equals(rsCharacts.getString(3)))
              	cmbGroup.setActivo(true);
              else 
              	cmbGroup.setActivo(false);
            }
        }
        if (cmbGroup!=null) hasElements.put(lonCodGrupo,cmbGroup);
      }
    }
    
    // As with centrals, the groups come back in Hashtable value order.
    vecGroups= new Vector(hasElements.values());
    return vecGroups;
  }
  
//==============================================================================
	private Vector getStoresFromQS(ResultSet rsElements, ResultSet rsCharacts) throws Exception {
//==============================================================================
	  CenCmbStores cmbStore= null;
    Long codAlmacen= null;
    Hashtable hasElements= new Hashtable();
    Vector vecStores= null;
    
    if (rsElements!=null) {
      while (rsElements.next()) {
        cmbStore= new CenCmbStores();
        cmbStore.setNCodAlmacen(rsElements.getLong(1));
        cmbStore.setSDescripcion(rsElements.getString(2));
        cmbStore.setSCodFuncional(rsElements.getString(3));
        cmbStore.setNCodCentral(rsElements.getLong(4));
        codAlmacen= new Long(cmbStore.getNCodAlmacen());
        hasElements.put(codAlmacen,cmbStore);
      }
    }
    
    if (rsCharacts!=null) {
      while (rsCharacts.next()) {
      	// Store rows are read by position: 1 store code, 2 description, 3 functional code, 4
      	// central code.
      	codAlmacen= new Long(rsCharacts.getLong(1));
        cmbStore= (CenCmbStores)hasElements.get(codAlmacen);
        if (cmbStore!=null) {
          // Column 3 of every characteristic row of the store becomes its store type regardless of
          // the characteristic code; a store type of "IN" is what getIntermediateStores selects
          // on.
          cmbStore.setSTipoAlmacen(rsCharacts.getString(3));
        }
      }
    }
    
    // Stores come back in Hashtable value order.
    vecStores= new Vector(hasElements.values());	   
    return vecStores;
  }
  
//==============================================================================
	private Vector getStorageElementsFromQS(ResultSet rsElements, ResultSet rsCharacts, Hashtable hasAggrLevel) throws Exception {
//==============================================================================
    CenCmbStorageElements cmbElement= null;
    Long codElemAlmac= null;
    Hashtable hasElements= new Hashtable();
    Vector vecElements= null;
    String codCharact=null;
    Long nNivelAgr=null;
    
    if (rsElements!=null) {
      while (rsElements.next()) {
      	cmbElement= new CenCmbStorageElements();
      	cmbElement.setNCodElemAlmac(rsElements.getLong(1));
        cmbElement.setSDescripcion(rsElements.getString(2));
        cmbElement.setSCodFuncional(rsElements.getString(3));
        cmbElement.setNCodAlmacen(rsElements.getLong(4));
        codElemAlmac= new Long(cmbElement.getNCodElemAlmac());
        hasElements.put(codElemAlmac,cmbElement);
      }
    }
    
    if (rsCharacts!=null) {
      while (rsCharacts.next()) {
      	// Storage element rows are read by position: 1 element code, 2 description, 3 functional
      	// code, 4 store code.
      	codElemAlmac= new Long(rsCharacts.getLong(1));
      	cmbElement= (CenCmbStorageElements)hasElements.get(codElemAlmac);
        if (cmbElement!=null) {
        	codCharact=rsCharacts.getString(2);
        	try{
	        	// Codes 104 and 103 both write the element type, so whichever row comes later in
	        	// the result set wins.
	        	if(codCharact.equals("104") ||codCharact.equals("103")){
	            cmbElement.setSTipoElemento(rsCharacts.getString(3));
	        	}else if(codCharact.equals("105")){
	        		// A null or non-numeric value makes Long.parseLong throw
	        		// NumberFormatException, which is caught below and leaves that field
	        		// unchanged.
	        		cmbElement.setNTipoCombustible(Long.parseLong(rsCharacts.getString(3)));
	        		// The aggregation level follows the fuel type: with a map entry 5 -> 2, a row
	        		// with value "5" sets type 5 and level 2; a type with no entry keeps the
	        		// previous level.
	        		nNivelAgr=(Long)hasAggrLevel.get(new Long(cmbElement.getNTipoCombustible()));
	        		if(nNivelAgr!=null)
	        			cmbElement.setNNivelAgr(nNivelAgr.longValue());
	        	}else if(codCharact.equals("106")){
	        		cmbElement.setNSubtipoCombustible(Long.parseLong(rsCharacts.getString(3)));
	        	}else if(codCharact.equals("107")){
	        		cmbElement.setNCombustible(Long.parseLong(rsCharacts.getString(3)));
	        	}else if(codCharact.equals("140")){
	        		// Codes 140 to 142 write the same three fuel fields as 105 to 107, so when an
	        		// element has both sets the later row overwrites the earlier one.
	        		cmbElement.setNTipoCombustible(Long.parseLong(rsCharacts.getString(3)));
	        		nNivelAgr=(Long)hasAggrLevel.get(new Long(cmbElement.getNTipoCombustible()));
	        		if(nNivelAgr!=null)
	        			cmbElement.setNNivelAgr(nNivelAgr.longValue());
	        	}else if(codCharact.equals("141")){
	        		cmbElement.setNSubtipoCombustible(Long.parseLong(rsCharacts.getString(3)));
	        	}else if(codCharact.equals("142")){
	        		cmbElement.setNCombustible(Long.parseLong(rsCharacts.getString(3)));
		  		}
	       	} catch (NumberFormatException e) {
      	  	e.printStackTrace();
    		}  
        }
      }
    }
    
    // Elements come back in Hashtable value order.
    vecElements= new Vector(hasElements.values());	   
    return vecElements;
  }
  
 //==============================================================================
 private double getDoubleFromString(String strValue) {
//==============================================================================
   String strNewValue= null;
   double douValue= 0;

   try {
     // A comma is turned into a decimal point before parsing, so "1,5" gives 1.5.
     strNewValue= strValue.replace(',','.');
     douValue= Double.parseDouble(strNewValue);
   } 
   catch (Exception e) {
     e.printStackTrace();
   }
   // Returns 0 when parsing fails, including for a null input, so 0 also stands for an unreadable
   // value.
   return douValue;
 }

//---------------
public String[] getStorageElementsByCTS(long central, long fuelType, long fuelSubtype)
//---------------
{
  // Starts from all elements of the central and keeps those of the fuel type; a fuelSubtype of 0
  // accepts any subtype.
  Vector stElements=getStorageElementsByCentral(central);
  Vector stElems=null;
  String[] list=null;
  CenCmbStorageElements stElement=null;
  for(int i=0; i<stElements.size(); i++){
    stElement=null;
    stElement=(CenCmbStorageElements)stElements.get(i);
	  // The fuel type must match exactly, so passing 0 keeps only elements whose fuel type is 0.
	  if((fuelType==stElement.getNTipoCombustible()) && (fuelSubtype==0 || fuelSubtype==stElement.getNSubtipoCombustible())){
	    if(stElems==null){
	      stElems=new Vector();
	    }
	    stElems.add((new Long(stElement.getNCodElemAlmac())).toString());
	  }
  }
  // The element codes are returned as strings; null, not an empty array, is returned when nothing
  // matches.
  if(stElems!=null){
    list=new String[stElems.size()];
    return (String[])stElems.toArray(list);
  }
  return null;
}

//---------------
public List getStorageElementsByTSC(long central, long fuelType, long fuelSubtype, long fuel)
//---------------
{
  // Unlike getStorageElementsByCTS, this returns the element objects and an empty list when
  // nothing matches.
  List stElements= getStorageElementsByCentral(central);
  List stElems= new ArrayList();

  CenCmbStorageElements stElement= null;
  for(int i=0; i<stElements.size(); i++){
    stElement= null;
    stElement= (CenCmbStorageElements) stElements.get(i);
    // The fuel type must match exactly, while 0 for subtype or fuel acts as a wildcard: with
    // fuelSubtype 0 and fuel 7, every element of the type with fuel 7 is kept.
    if((fuelType == stElement.getNTipoCombustible()) 
      && (fuelSubtype == 0 || fuelSubtype == stElement.getNSubtipoCombustible()) 
      && (fuel == 0 || fuel == stElement.getNCombustible())){
      stElems.add(stElement);
    }
  }
  // The list keeps the store-then-element order of getStorageElementsByCentral.
  return stElems;
}

//---------------
public String[] getStoragesByCTS(long central, long fuelType, long fuelSubtype)
//---------------
{
  // Same filter as getStorageElementsByCTS, but collects the store codes that hold the matching
  // elements.
  Vector stElements=getStorageElementsByCentral(central);
  Vector storages=null;
  String[] list=null;
  CenCmbStorageElements stElement=null;
  for(int i=0; i<stElements.size(); i++){
    stElement=null;
    stElement=(CenCmbStorageElements)stElements.get(i);
	  if((fuelType==stElement.getNTipoCombustible()) && (fuelSubtype==0 || fuelSubtype==stElement.getNSubtipoCombustible())){
	    if(storages==null){
	      storages=new Vector();
	    }
	    // contains keeps each store code once, in the order it was first met.
	    if(!storages.contains(Long.toString(stElement.getNCodAlmacen()))){
		 storages.add(Long.toString(stElement.getNCodAlmacen()));
	    }
	  }
  }
  // Null is returned when no element matched, as in getStorageElementsByCTS.
  if(storages!=null){
    list=new String[storages.size()];
    return (String[])storages.toArray(list);
  }
  return null;
}

//=======================================================================================
  public Vector getGroupsByCentralTechnology(long lCodCentral,String sTecnologia){
//=======================================================================================
    Vector vGroupFiltered= new Vector();
    CenCmbGroups cmbGroup;
    
    // Returns the groups of the central that have the technology either directly or through the
    // special-technology table.
    for (int lIndex=0; lIndex<vGroupList.size(); lIndex++){
      cmbGroup= (CenCmbGroups)this.vGroupList.get(lIndex);
      // Both branches require the central to match, and a group is added at most once per pass
      // since the two tests are joined with ||.
      if ((cmbGroup.getNCodCentral() == lCodCentral && sTecnologia.equals( cmbGroup.getSTecnologia()))
      		|| (cmbGroup.getNCodCentral() == lCodCentral && bGroupInSpecialTechnology(cmbGroup, sTecnologia)) ) 
      	vGroupFiltered.addElement(cmbGroup);
    }
    return vGroupFiltered;
  }
  
//===================================================================================================
	public List getIntermediateStores(){
//===================================================================================================
		List lstStoresIntermediate= new ArrayList();
  	List lstStores= this.getStores();
  	CenCmbStores store;
  	
  	// Scans every cached store and keeps those whose store type is "IN", in cache order.
  	for(int i=0; i<lstStores.size(); i++){
  		store= (CenCmbStores) lstStores.get(i);
  		if("IN".equals(store.getSTipoAlmacen())){
  			lstStoresIntermediate.add(store);
  		}
  	}
  	return lstStoresIntermediate;
	}
	
//  Obtiene lista de grupos por tecnología
    public List getGroupsByTechnology(String sTecnologia){
        List vGroupFiltered = new ArrayList();;
        CenCmbGroups cmbGroup;
        
        for (int lIndex=0; lIndex<vGroupList.size(); lIndex++){
          cmbGroup= (CenCmbGroups)this.vGroupList.get(lIndex);
          // Groups with no technology are skipped, and a null sTecnologia matches nothing because
          // equals is called on the group's value; the C4L special-technology table is not
          // consulted here.
          if (cmbGroup.getSTecnologia() != null 
        		  && cmbGroup.getSTecnologia().equals(sTecnologia)){
        	  vGroupFiltered.add(cmbGroup);
          }
        }
        return vGroupFiltered;
      }
    
//  Obtiene lista de id grupos
    public String[] getGruposId(List<CenCmbGroups> listCmbGroups){
    	// Returns each group's code as a string, in the order of the given list.
    	String[] listGroupsId = new String[listCmbGroups.size()];
    	CenCmbGroups cmbGroup = null;
      //Recorremos los grupos
      for (int i = 0; i < listCmbGroups.size(); i++) {
    	  cmbGroup = listCmbGroups.get(i);
    	  listGroupsId[i] = String.valueOf(cmbGroup.getNCodGrupo());
      }
      return listGroupsId;
    }
      
//  Obtiene lista de grupos de tecnologia CC (obtenido de tabla cte) y los ordena por cod Central y por cod Grupo
    public List<CenCmbGroups> getGroupsCC(CenRqHeaderData rqHeader) throws BusinessRuleException{
//  	Obtenemos el tipo de tecnologia CC de la tabla de cte
      String codTipoGrupoCC = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_COD_TIPO_GRUPO_CC", rqHeader.getErrBundle());
//      Obtenemos los grupos que tienen la tecnologia CC
      List<CenCmbGroups> vGroupsCC = getGroupsByTechnology(codTipoGrupoCC);
//      Ordenamos lista por cod central y por cod grupo
      Collections.sort(vGroupsCC, new Comparator<CenCmbGroups>() {
        @Override
        public int compare(CenCmbGroups g1, CenCmbGroups g2) {
          // Groups sort by central code, then by group code, for example (central 5, group 20)
          // before (central 5, group 30) before (central 7, group 10); comparing Long objects
          // avoids the overflow a subtraction of codes could give.
          int resultado = new Long(g1.getNCodCentral()).compareTo(new Long(g2.getNCodCentral()));
          if (resultado == 0) {
              return resultado = new Long(g1.getNCodGrupo()).compareTo(new Long(g2.getNCodGrupo()));
          }
          return resultado;
        }

      });
      
      // The sorted list is the new one built by getGroupsByTechnology, so the order of the cached
      // vGroupList is not changed.
      return vGroupsCC;
    }

}
