/*
 * Carries the data of one administrative operation on technical characteristics, element types or
 * the relations between element types. Each constructor copies fields from a different request
 * interface, and only the fields that request carries are set; every other field keeps its default
 * of null or 0. Callers therefore must read the getters that match the constructor that was used.
 * Three constructors also build lists: one fills vCaracteristicas with Caracteristica entries,
 * each with its own FilterData list; another fills it with CaractBorra entries; and the relations
 * constructor fills vChildren with Children entries. The inner classes are non-static, so each
 * instance is bound to the CenBdiAdminData that created it.
 */
package com.cydenex.ocen.bdi.persistence;

import com.cydenex.ocen.bdi.adm.servlets.ICenBdiDeleteElmntTechChrtcsInRequest;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdiDeleteElmntTypesRequest;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdiDeleteTechChrtcsRequest;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdiModifyElmntTypesRequest;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdiModifyTechChrtcsRequest;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdiSetElmntTechChrtcsInRequest;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdiSetElmntTypesRelationsRequest;
import com.cydenex.ocen.bdi.adm.servlets.IElmntTypeDataDuplRequest;

import isf.servlets.InvalidRequest;

import java.util.Vector;

public class CenBdiAdminData {

	/**
	 * Values written into each Caracteristica's multiple flag: only an incoming value equal to "S"
	 * is stored as S, and anything else, null included, is stored as N.
	 */
	public static final String _FLAG_MULTIPLE_TRUE       = "S";
	public static final String _FLAG_MULTIPLE_FALSE 	 = "N";
	/**
	 * Same S/N rule as the multiple flag, applied to each Caracteristica's decode-filter flag.
	 */
	public static final String _B_DECODIF_FILTRO_TRUE    = "S";
	public static final String _B_DECODIF_FILTRO_FALSE   = "N";
	
	/**
	 * Technical-characteristic fields, filled by the modify and delete characteristic
	 * constructors. Wrapper types stay null when absent, while the primitive fields size and
	 * optimistLock use 0 to mean absent.
	 */
	private Long codTechChar = null;
	private String techCharName = null;
	private String obligatory = null;
	private String decodAgainst = null;
	private String codDataType = null;
	private long size = 0;
	private Long numDec = null;
	private Double vMax = null;
	private Double vMin = null;
	/**
	 * Shared by several constructors. The relations constructor overwrites it once per child, so
	 * after that constructor it holds the last child's lock, or 0 when the request lists no
	 * children.
	 */
	private long optimistLock = 0;

	/**
	 * Element-type fields. The modify, delete, set-characteristics, delete-characteristics and
	 * duplicate constructors fill different subsets of them.
	 */
	private String codElmntType = null;
	private String elmntTypeName = null;
	private String elmntTypeDesc = null;
	private String elmntTable = null;
	private String elmntIcon = null;
	private Long riseable = null;
	private long techCharOrder = 0;
	private String codParentElmnt = null;
	private String parentElmntName = null;

	/**
	 * The relations constructor uses relationsId, codChildElmnt and childElmntName as per-child
	 * scratch values, so afterwards they hold the last child's data.
	 */
	private Long relationsId = null;
	private String techCharDes = null;
	private String codChildElmnt = null;
	private String childElmntName = null;
	/**
	 * Number of children read from the relations request, and the size of vChildren after that
	 * constructor. It is 0 after every other constructor.
	 */
	private int eltos = 0;
	/**
	 * Stays null unless the relations constructor or setVChildren fills it.
	 */
	private Vector vChildren = null;
	/**
	 * The element class depends on the constructor: Caracteristica for the set-characteristics
	 * request and CaractBorra for the delete-characteristics request. It is null otherwise. The
	 * Vector is raw, so readers must cast each element.
	 */
	private Vector vCaracteristicas = null;
	private String direct = null;
	private String act = null;
	private Long idRestT = null;
	private String techCharDescrip = null;
	private long codError = 0;
	private Long lGExterno = null;

	/**
	 * Leaves every field at its default, so the caller has to fill it through the setters.
	 */
	public CenBdiAdminData() {
		super();
	}

	/**
	 * convertir a CenBdi
	 */
	public CenBdiAdminData(ICenBdiModifyTechChrtcsRequest cenBdiAdminRequest) throws InvalidRequest {
		// The request's characteristic data is read through getTechCharData() for each field. For
		// absent optional values the code goes through the setNull setters, which leave the field
		// null, the same as its default.
		setTechCharName(cenBdiAdminRequest.getTechCharData().getTechCharName());
		setTechCharDescrip(cenBdiAdminRequest.getTechCharData().getTechCharDesc());
		setObligatory(cenBdiAdminRequest.getTechCharData().getObligatory());

		if (cenBdiAdminRequest.getTechCharData().getDecodAgainst() == null)
			setNullDecodAgainst();
		else
			setDecodAgainst(cenBdiAdminRequest.getTechCharData().getDecodAgainst());

		setCodDataType(cenBdiAdminRequest.getTechCharData().getCodDataType());
		setSize(cenBdiAdminRequest.getTechCharData().getSize());

		if (cenBdiAdminRequest.getTechCharData().getNumDec() == null)
			setNullNumDec();
		else
			setNumDec(cenBdiAdminRequest.getTechCharData().getNumDec());

		if (cenBdiAdminRequest.getTechCharData().getVMax() == null)
			setNullVMax();
		else
			setVMax(cenBdiAdminRequest.getTechCharData().getVMax());

		if (cenBdiAdminRequest.getTechCharData().getVMin() == null)
			setNullVMin();
		else
			setVMin(cenBdiAdminRequest.getTechCharData().getVMin());

		// Si viene cod es actualizacion; para un alta no se usa optimistLock
		if (cenBdiAdminRequest.getTechCharData().getCodTechChar() != null) {
			// For an update, both the lock value and the code are taken from the request. For a
			// new characteristic, optimistLock keeps its default and callers see it as 0.
			setOptimistLock(cenBdiAdminRequest.getTechCharData().getOptimistLock());
			setCodTechChar(cenBdiAdminRequest.getTechCharData().getCodTechChar());
		} else {
			setNullCodTechChar();
		}
	}

	/**
	 * convertir a CenBdi
	 */
	public CenBdiAdminData(ICenBdiDeleteTechChrtcsRequest cenBdiAdminDelRequest) throws InvalidRequest {
		// A delete needs only the code and the lock value; every other field keeps its default.
		setCodTechChar(cenBdiAdminDelRequest.getTechCharData().getCodTechChar());
		setOptimistLock(cenBdiAdminDelRequest.getTechCharData().getOptimistLock());
	}

	/**
	 * convertir a CenBdi
	 */
	public CenBdiAdminData(ICenBdiModifyElmntTypesRequest cenBdiModifyElmntTypesRequest) throws InvalidRequest {
		// The parent code and name are taken from the request's subtype-of fields, so
		// codParentElmnt holds the type that the edited element type is a subtype of.
		setCodElmntType(cenBdiModifyElmntTypesRequest.getElmntTypeDataModif().getCodElmntType());
		setElmntTypeName(cenBdiModifyElmntTypesRequest.getElmntTypeDataModif().getElmntTypeName());

		setCodParentElmnt(cenBdiModifyElmntTypesRequest.getElmntTypeDataModif().getSubtypeOf());
		setParentElmntName(cenBdiModifyElmntTypesRequest.getElmntTypeDataModif().getSubtypeOfName());

		if (cenBdiModifyElmntTypesRequest.getElmntTypeDataModif().getElmntTypeDesc() == null)
			setNullElmntTypeDesc();
		else
			setElmntTypeDesc(cenBdiModifyElmntTypesRequest.getElmntTypeDataModif().getElmntTypeDesc());

		if (cenBdiModifyElmntTypesRequest.getElmntTypeDataModif().getElmntTable() == null)
			setNullElmntTable();
		else
			setElmntTable(cenBdiModifyElmntTypesRequest.getElmntTypeDataModif().getElmntTable());

		if (cenBdiModifyElmntTypesRequest.getElmntTypeDataModif().getElmntIcon() == null)
			setNullElmntIcon();
		else
			setElmntIcon(cenBdiModifyElmntTypesRequest.getElmntTypeDataModif().getElmntIcon());

		// Riseable and GExterno are copied as given, null included, with no setNull branch.
		setRiseable(cenBdiModifyElmntTypesRequest.getElmntTypeDataModif().getRiseable());

		setGExterno(cenBdiModifyElmntTypesRequest.getElmntTypeDataModif().getGExterno());

        setOptimistLock(cenBdiModifyElmntTypesRequest.getElmntTypeDataModif().getOptimistLock());
        // Only this constructor fills act, which holds the request's action value.
        setAct(cenBdiModifyElmntTypesRequest.getElmntTypeDataModif().getAction());

	}

	/**
	 * convertir a CenBdi
	 */
	public CenBdiAdminData(ICenBdiDeleteElmntTypesRequest cenBdiElmntTypesDelRequest) throws InvalidRequest {
		setCodElmntType(cenBdiElmntTypesDelRequest.getElmntTypeDataDel().getCodElmntType());
		setElmntTypeName(cenBdiElmntTypesDelRequest.getElmntTypeDataDel().getElmntTypeName());

		// Unlike the modify and set constructors, an empty string is treated like null here, so a
		// table of "" reaches callers as null.
		if (cenBdiElmntTypesDelRequest.getElmntTypeDataDel().getElmntTable() == null ||
			cenBdiElmntTypesDelRequest.getElmntTypeDataDel().getElmntTable().equals("") ) {
			 setNullElmntTable();
		} else
			setElmntTable(cenBdiElmntTypesDelRequest.getElmntTypeDataDel().getElmntTable());

		setOptimistLock(cenBdiElmntTypesDelRequest.getElmntTypeDataDel().getOptimistLock());

	}

	/**
	 * convertir a CenBdi
	 */
	public CenBdiAdminData(ICenBdiSetElmntTechChrtcsInRequest cenBdiSetElmntTechChrtcs) throws InvalidRequest {
		// These locals are reassigned for each characteristic; only the objects built from them
		// are kept.
		Vector vFilters = null;
		FilterData filterData = null;
		ICenBdiSetElmntTechChrtcsInRequest.TechCharDataSet.Filters filters = null;
		ICenBdiSetElmntTechChrtcsInRequest.TechCharDataSet.Filters.Filter filter = null;
		setCodElmntType(cenBdiSetElmntTechChrtcs.getElmntTypeHeaderSet().getCodElmntType());

		if (cenBdiSetElmntTechChrtcs.getElmntTypeHeaderSet().getElmntTable() == null)
			setNullElmntTable();
		else
			setElmntTable(cenBdiSetElmntTechChrtcs.getElmntTypeHeaderSet().getElmntTable());

		setOptimistLock(cenBdiSetElmntTechChrtcs.getElmntTypeHeaderSet().getOptimistLock());
		// The list is created before the loop, so a request with zero characteristics still yields
		// an empty Vector rather than null.
		vCaracteristicas = new Vector();

		for (int i = 0; i < cenBdiSetElmntTechChrtcs.getTechCharDataSetCount(); i++) {
			// These four values are written to the outer fields on each pass and then passed to
			// the Caracteristica constructor. After the loop, the outer fields hold the last
			// entry's name, obligatory flag, type and size. The remaining values reach the entry
			// through its setters.
			techCharName = cenBdiSetElmntTechChrtcs.getTechCharDataSet(i).getTechCharName();
			obligatory = cenBdiSetElmntTechChrtcs.getTechCharDataSet(i).getObligatory();
			codDataType = cenBdiSetElmntTechChrtcs.getTechCharDataSet(i).getCodDataType();
			size = cenBdiSetElmntTechChrtcs.getTechCharDataSet(i).getSize();

			// A new Vector is made for each characteristic so entries never share a filter list.
			// When the request has no filters block, the entry gets an empty list rather than
			// null.
			vFilters = new Vector(10);
			filters = cenBdiSetElmntTechChrtcs.getTechCharDataSet(i).getFilters();
	        if (filters != null) {
		        int filterCount = filters.getFilterCount();
		        for (int count = 0; count < filterCount; count++) {
		        	filter = filters.getFilter(count);
		        	// Each request filter becomes one FilterData, added in the request's filter
		        	// order.
		        	filterData = new FilterData(filter.getIdTipoRestoAsoc(), filter.getNomFiltro(), filter.getBObligatory());
		        	vFilters.add(filterData);
		        }
	        }

			Caracteristica caract = new Caracteristica(techCharName, obligatory, codDataType, size, vFilters);

			// Absent optional values fall back to Caracteristica's own null setters. These differ
			// per field: "" for description, action and decode-against; 0 for order, decimals and
			// the limits; null for the ids and the module.
			if (cenBdiSetElmntTechChrtcs.getTechCharDataSet(i).getTechCharDes() == null)
				caract.setNullTechCharDes();
			else
				caract.setTechCharDes(cenBdiSetElmntTechChrtcs.getTechCharDataSet(i).getTechCharDes());

			if (cenBdiSetElmntTechChrtcs.getTechCharDataSet(i).getTechCharOrder() == null)
				caract.setNullCharOrder();
			else
				caract.setCharOrder(cenBdiSetElmntTechChrtcs.getTechCharDataSet(i).getTechCharOrder());

			if (cenBdiSetElmntTechChrtcs.getTechCharDataSet(i).getAction() == null)
				caract.setNullAction();
			else
				caract.setAction(cenBdiSetElmntTechChrtcs.getTechCharDataSet(i).getAction()); 

			if (cenBdiSetElmntTechChrtcs.getTechCharDataSet(i).getIdRestType() == null)
				caract.setNullIdRestType();
			else
				caract.setIdRestType(cenBdiSetElmntTechChrtcs.getTechCharDataSet(i).getIdRestType());

			if (cenBdiSetElmntTechChrtcs.getTechCharDataSet(i).getCodTechChar() == null)
				caract.setNullCodChar();
			else
				caract.setCodChar(cenBdiSetElmntTechChrtcs.getTechCharDataSet(i).getCodTechChar());

			if (cenBdiSetElmntTechChrtcs.getTechCharDataSet(i).getDecodAgainst() == null)
				caract.setNullDecodAg();
			else
				caract.setDecodAg(cenBdiSetElmntTechChrtcs.getTechCharDataSet(i).getDecodAgainst());

			if (cenBdiSetElmntTechChrtcs.getTechCharDataSet(i).getNumDec() == null)
				caract.setNullNumDecCaract();
			else
				caract.setNumDecCaract(cenBdiSetElmntTechChrtcs.getTechCharDataSet(i).getNumDec());

			if (cenBdiSetElmntTechChrtcs.getTechCharDataSet(i).getVMax() == null)
				caract.setNullVMaxCarac();
			else
				caract.setVMaxCarac(cenBdiSetElmntTechChrtcs.getTechCharDataSet(i).getVMax());

			if (cenBdiSetElmntTechChrtcs.getTechCharDataSet(i).getVMin() == null)
				caract.setNullVMinCarac();
			else
				caract.setVMinCarac(cenBdiSetElmntTechChrtcs.getTechCharDataSet(i).getVMin());

			if (cenBdiSetElmntTechChrtcs.getTechCharDataSet(i).getIdRestTypeAsoc() == null)
				caract.setNullIdRestTypeAsoc();
			else
				caract.setIdRestTypeAsoc(cenBdiSetElmntTechChrtcs.getTechCharDataSet(i).getIdRestTypeAsoc());
            
            if (cenBdiSetElmntTechChrtcs.getTechCharDataSet(i).getModulo() == null)
                caract.setNullModulo();
            else
                caract.setModulo(cenBdiSetElmntTechChrtcs.getTechCharDataSet(i).getModulo());
			
            // Equality is case-sensitive. For example, "S" stores S, while "s", "N" or null all
            // store N.
            if (cenBdiSetElmntTechChrtcs.getTechCharDataSet(i).getFlagMultiple() != null &&
   		         cenBdiSetElmntTechChrtcs.getTechCharDataSet(i).getFlagMultiple().equals(_FLAG_MULTIPLE_TRUE))
            	caract.setMultipleFlag(_FLAG_MULTIPLE_TRUE);
            else 
            	caract.setMultipleFlag(_FLAG_MULTIPLE_FALSE);

            // Same mapping as the multiple flag: only exactly "S" stores S, and every other value
            // stores N.
            if (cenBdiSetElmntTechChrtcs.getTechCharDataSet(i).getBDecodifFiltro() != null &&
      		         cenBdiSetElmntTechChrtcs.getTechCharDataSet(i).getBDecodifFiltro().equals(_B_DECODIF_FILTRO_TRUE))
            caract.setB_decodif_filtro(_B_DECODIF_FILTRO_TRUE);
            else 
            	caract.setB_decodif_filtro(_B_DECODIF_FILTRO_FALSE);
			
			
			// Entries are appended in request index order, so position i in vCaracteristicas
			// matches getTechCharDataSet(i).
			vCaracteristicas.addElement(caract);
		}
	}

	/**
	 * convertir a CenBdi
	 */
	public CenBdiAdminData(ICenBdiSetElmntTypesRelationsRequest cenBdiSetElmntTypesRelations) throws InvalidRequest {
		// The parent element comes from the request header. Each listed child becomes one Children
		// entry in vChildren, in request order.
		setCodParentElmnt(cenBdiSetElmntTypesRelations.getParentElmntType().getCodParentElmnt());
		setParentElmntName(cenBdiSetElmntTypesRelations.getParentElmntType().getParentElmntName());
		eltos = cenBdiSetElmntTypesRelations.getChildElmntTypeCount();
		vChildren = new Vector();

		for (int i = 0; i < eltos; i++) {
			// A null relation id from the request stays null in that child's Children entry.
			if (cenBdiSetElmntTypesRelations.getChildElmntType(i).getRelationsId() == null){
				setNullRelationsId();
				relationsId = null;
			}else
				relationsId = cenBdiSetElmntTypesRelations.getChildElmntType(i).getRelationsId();

			codChildElmnt = cenBdiSetElmntTypesRelations.getChildElmntType(i).getCodChildElmnt();
			childElmntName = cenBdiSetElmntTypesRelations.getChildElmntType(i).getChildElmntName();
			// This overwrites the shared outer lock field on each pass. The value is captured by
			// the Children built next, which holds its own copy.
			optimistLock = cenBdiSetElmntTypesRelations.getChildElmntType(i).getOptimistLock();

			// Each Children copies the current scratch values into its own fields. Reassigning the
			// outer fields on later passes therefore does not change entries already added.
			Children children =	new Children(relationsId, codChildElmnt, childElmntName, optimistLock);
			vChildren.addElement(children);
		}
	}

    /**
     * convertir a CenBdi
     */
	public CenBdiAdminData(ICenBdiDeleteElmntTechChrtcsInRequest delElmntTechChrtcs) throws InvalidRequest {
		// The error code and element type are copied first. The loop then fills vCaracteristicas
		// with CaractBorra entries rather than Caracteristica ones.
		setCodError(delElmntTechChrtcs.getDataElmntType().getCodError());
		setCodElmntType(delElmntTechChrtcs.getDataElmntType().getCodElmntType());
		CaractBorra carBor = null;
		vCaracteristicas = new Vector();
		for (int i = 0; i < delElmntTechChrtcs.getDataElmntType().getTechCharDataSetCount(); i++) {
			carBor = new CaractBorra();
			// An absent id or name is stored as "" rather than null, so CaractBorra getters do not
			// return null for values left absent here.
			if (delElmntTechChrtcs.getDataElmntType().getTechCharDataSet(i).getIdRestType() == null)
				carBor.setNullIdRest();
			else
				carBor.setIdRest(delElmntTechChrtcs.getDataElmntType().getTechCharDataSet(i).getIdRestType());
			if (delElmntTechChrtcs.getDataElmntType().getTechCharDataSet(i).getTechCharName() == null)
				carBor.setNullNomCaract();
			else
				carBor.setNomCaract(delElmntTechChrtcs.getDataElmntType().getTechCharDataSet(i).getTechCharName());
			// Entries follow the request's index order.
			vCaracteristicas.addElement(carBor);
		}
	}

    /**
     * convertir a CenBdi
     */
	public CenBdiAdminData(IElmntTypeDataDuplRequest cenBdiSetElmntTypesRelationsDuplicate) throws InvalidRequest {
		// The parent goes into the parent fields and the child into codElmntType and
		// elmntTypeName. After this constructor, the element-type getters therefore describe the
		// child.
		setCodParentElmnt(cenBdiSetElmntTypesRelationsDuplicate.getCodElmntTypeParent());
		setParentElmntName(cenBdiSetElmntTypesRelationsDuplicate.getElmntTypeDescParent());
		setCodElmntType(cenBdiSetElmntTypesRelationsDuplicate.getCodElmntTypeChild());
		setElmntTypeName(cenBdiSetElmntTypesRelationsDuplicate.getElmntTypeDescChild());
	}

	/**
	 * @return el codError
	 */
	public long getCodError() {
		return codError;
	}

	/**
	 * @param codError
	 *            elto el establecer codError
	 */
	public void setCodError(long _codError) {
		codError = _codError;
	}

	/**
	 * @return el eltos
	 */
	public int getEltos() {
		return eltos;
	}

	/**
	 * @return el techCharOrder
	 */
	public long getTechCharOrder() {
		return techCharOrder;
	}

	/**
	 * @param techCharOrder
	 *            elto el establecer techCharOrder
	 */
	public void setTechCharOrder(long _techCharOrder) {
		techCharOrder = _techCharOrder;
	}

	/**
	 * Pone a 0 el techCharOrder
	 */
	public void setNullTechCharOrder() {
		// For this primitive field, 0 stands for absent.
		techCharOrder = 0;
	}

	/**
	 * @return el codTechChar
	 */
	public Long getCodTechChar() {
		return codTechChar;
	}

	/**
	 * @param codTechChar
	 *            elto el establecer codTechChar
	 */
	public void setCodTechChar(Long _codTechChar) {
		codTechChar = _codTechChar;
	}

	/**
	 * Pone a null el codTechChar
	 */
	public void setNullCodTechChar() {
		codTechChar = null;
	}

	/**
	 * @return el techCharName
	 */
	public String getTechCharName() {
		return techCharName;
	}

	/**
	 * @param techCharName
	 *            elto el establecer techCharName
	 */
	public void setTechCharName(String _techCharName) {
		techCharName = _techCharName;
	}

	/**
	 * Pone a null el techCharName
	 */
	public void setNullTechCharName() {
		techCharName = null;
	}

	/**
	 * @return el obligatory
	 */
	public String getObligatory() {
		return obligatory;
	}

	/**
	 * @param obligatory
	 *            elto el establecer obligatory
	 */
	public void setObligatory(String _obligatory) {
		obligatory = _obligatory;
	}

	/**
	 * Pone a null el obligatory
	 */
	public void setNullObligatory() {
		obligatory = null;
	}

	/**
	 * @return el decodAgainst
	 */
	public String getDecodAgainst() {
		return decodAgainst;
	}

	/**
	 * @param decodAgainst
	 *            elto el establecer decodAgainst
	 */
	public void setDecodAgainst(String _decodAgainst) {
		decodAgainst = _decodAgainst;
	}

	/**
	 * Pone a null el decodAgainst
	 */
	public void setNullDecodAgainst() {
		decodAgainst = null;
	}

	/**
	 * @return el codDataType
	 */
	public String getCodDataType() {
		return codDataType;
	}

	/**
	 * @param codDataType
	 *            elto el establecer codDataType
	 */
	public void setCodDataType(String _codDataType) {
		codDataType = _codDataType;
	}

	/**
	 * Pone a null el codDataType
	 */
	public void setNullCodDataType() {
		codDataType = null;
	}

	/**
	 * @return el size
	 */
	public long getSize() {
		return size;
	}

	/**
	 * @param size
	 *            elto el establecer size
	 */
	public void setSize(long _size) {
		size = _size;
	}

	/**
	 * Pone a 0 el size
	 */
	public void setNullSize() {
		// For this primitive field, 0 stands for absent; it is the same value as the field's
		// default.
		size = 0;
	}

	/**
	 * @return el numDec
	 */
	public Long getNumDec() {
		return numDec;
	}

	/**
	 * @param numDec
	 *            elto el establecer numDec
	 */
	public void setNumDec(Long _numDec) {
		numDec = _numDec;
	}

	/**
	 * Pone a null el numDec
	 */
	public void setNullNumDec() {
		numDec = null;
	}

	/**
	 * @return el vMax
	 */
	public Double getVMax() {
		return vMax;
	}

	/**
	 * @param vMax
	 *            elto el establecer vMax
	 */
	public void setVMax(Double _vMax) {
		vMax = _vMax;
	}

	/**
	 * Pone a null el vMax
	 */
	public void setNullVMax() {
		vMax = null;
	}

	/**
	 * @return el vMin
	 */
	public Double getVMin() {
		return vMin;
	}

	/**
	 * @param vMin
	 *            elto el establecer vMin
	 */
	public void setVMin(Double _vMin) {
		vMin = _vMin;
	}

	/**
	 * Pone a null el vMin
	 */
	public void setNullVMin() {
		vMin = null;
	}

	/**
	 * @return el optimistLock
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * @param optimistLock
	 *            elto el establecer optimistLock
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
	}

	/**
	 * Pone a 0 el optimistLock
	 */
	public void setNullOptimistLock() {
		// Resets the lock to 0, the value a new characteristic also carries.
		optimistLock = 0;
	}

	/**
	 * @return el codElmntType
	 */
	public String getCodElmntType() {
		return codElmntType;
	}

	/**
	 * @param codElmntType
	 *            elto el establecer codElmntType
	 */
	public void setCodElmntType(String _codElmntType) {
		codElmntType = _codElmntType;
	}

	/**
	 * Pone a null el codElmntType
	 */
	public void setNullCodElmntType() {
		codElmntType = null;
	}

	/**
	 * @return el elmntTypeName
	 */
	public String getElmntTypeName() {
		return elmntTypeName;
	}

	/**
	 * @param elmntTypeName
	 *            elto el establecer elmntTypeName
	 */
	public void setElmntTypeName(String _elmntTypeName) {
		elmntTypeName = _elmntTypeName;
	}

	/**
	 * Pone a null el elmntTypeName
	 */
	public void setNullElmntTypeName() {
		elmntTypeName = null;
	}

	/**
	 * @return el elmntTypeDesc
	 */
	public String getElmntTypeDesc() {
		return elmntTypeDesc;
	}

	/**
	 * @param elmntTypeDesc
	 *            elto el establecer elmntTypeDesc
	 */
	public void setElmntTypeDesc(String _elmntTypeDesc) {
		elmntTypeDesc = _elmntTypeDesc;
	}

	/**
	 * Pone a null el elmntTypeDesc
	 */
	public void setNullElmntTypeDesc() {
		elmntTypeDesc = null;
	}

	/**
	 * @return el elmntTable
	 */
	public String getElmntTable() {
		return elmntTable;
	}

	/**
	 * @param elmntTable
	 *            elto el establecer elmntTable
	 */
	public void setElmntTable(String _elmntTable) {
		elmntTable = _elmntTable;
	}

	/**
	 * Pone a null el elmntTable
	 */
	public void setNullElmntTable() {
		elmntTable = null;
	}

	/**
	 * @return el elmntIcon
	 */
	public String getElmntIcon() {
		return elmntIcon;
	}

	/**
	 * @param elmntIcon
	 *            elto el establecer elmntIcon
	 */
	public void setElmntIcon(String _elmntIcon) {
		elmntIcon = _elmntIcon;
	}

	/**
	 * Pone a null el elmntIcon
	 */
	public void setNullElmntIcon() {
		elmntIcon = null;
	}

	/**
	 * @return el riseable
	 */
	public Long getRiseable() {
		return riseable;
	}

	/**
	 * @param riseable
	 *            elto el establecer riseable
	 */
	public void setRiseable(Long _riseable) {
		riseable = _riseable;
	}

	/**
	 * Pone a null el riseable
	 */
	public void setNullRiseable() {
		riseable = null;
	}

	/**
	 * @return el codParentElmnt
	 */
	public String getCodParentElmnt() {
		return codParentElmnt;
	}

	/**
	 * @param codParentElmnt
	 *            elto el establecer codParentElmnt
	 */
	public void setCodParentElmnt(String _codParentElmnt) {
		codParentElmnt = _codParentElmnt;
	}

	/**
	 * Pone a null el codParentElmnt
	 */
	public void setNullCodParentElmnt() {
		codParentElmnt = null;
	}

	/**
	 * @return el parentElmntName
	 */
	public String getParentElmntName() {
		return parentElmntName;
	}

	/**
	 * @param parentElmntName
	 *            elto el establecer parentElmntName
	 */
	public void setParentElmntName(String _parentElmntName) {
		parentElmntName = _parentElmntName;
	}

	/**
	 * Pone a null el parentElmntName
	 */
	public void setNullParentElmntName() {
		parentElmntName = null;
	}

	/**
	 * @return el relationsId
	 */
	public Long getRelationsId() {
		return relationsId;
	}

	/**
	 * @param relationsId
	 *            elto el establecer relationsId
	 */
	public void setRelationsId(Long _relationsId) {
		relationsId = _relationsId;
	}

	/**
	 * Pone a null el relationsId
	 */
	public void setNullRelationsId() {
		relationsId = null;
	}

	/**
	 * @return el codChildElmnt
	 */
	public String getCodChildElmnt() {
		return codChildElmnt;
	}

	/**
	 * @param codChildElmnt
	 *            elto el establecer codChildElmnt
	 */
	public void setCodChildElmnt(String _codChildElmnt) {
		codChildElmnt = _codChildElmnt;
	}

	/**
	 * Pone a null el codChildElmnt
	 */
	public void setNullCodChildElmnt() {
		codChildElmnt = null;
	}

	/**
	 * @return el childElmntName
	 */
	public String getChildElmntName() {
		return childElmntName;
	}

	/**
	 * @param childElmntName
	 *            elto el establecer childElmntName
	 */
	public void setChildElmntName(String _childElmntName) {
		childElmntName = _childElmntName;
	}

	/**
	 * Pone a null el childElmntName
	 */
	public void setNullChildElmntName() {
		childElmntName = null;
	}

	/**
	 * @return el vChildren
	 */
	public Vector getVChildren() {
		// Returns the stored Vector itself, so changes made through it are seen by this object.
		return vChildren;
	}

	/**
	 * @param vChildrens
	 *            elto el establecer vChildren
	 */
	public void setVChildren(Vector vChildrens) {
		// Replaces the list outright. eltos is not updated and keeps the count from the relations
		// constructor.
		vChildren = vChildrens;
	}

	/**
	 * @return el vCaracteristicas
	 */
	public Vector getVCaracteristicas() {
		// Returns the stored Vector itself; there is no setter, so only the constructors fill it.
		return vCaracteristicas;
	}

	/**
	 * @return el direct
	 */
	public String getDirect() {
		// No constructor fills direct; only setDirect does.
		return direct;
	}

	/**
	 * @param direct
	 *            elto el establecer direct
	 */
	public void setDirect(String _direct) {
		direct = _direct;
	}

	/**
	 * @return el act
	 */
	public String getAct() {
		return act;
	}

	/**
	 * @param act
	 *            elto el establecer act
	 */
	public void setAct(String _act) {
		act = _act;
	}

	/**
	 * Pone a null el act
	 */
	public void setNullAct() {
		act = null;
	}

	/**
	 * @return el idRestT
	 */
	public Long getIdRestT() {
		return idRestT;
	}

	/**
	 * @param idRestT
	 *            elto el establecer idRestT
	 */
	public void setIdRestT(Long _idRestT) {
		idRestT = _idRestT;
	}

	/**
	 * Pone a null el idRestT
	 */
	public void setNullIdRestT() {
		idRestT = null;
	}

	/**
	 * @return el techCharDescrip
	 */
	public String getTechCharDescrip() {
		return techCharDescrip;
	}

	/**
	 * @param techCharDescrip
	 *            elto el establecer techCharDescrip
	 */
	public void setTechCharDescrip(String _techCharDescrip) {
		techCharDescrip = _techCharDescrip;
	}

	/**
	 * Pone a null el techCharDescrip
	 */
	public void setNullTechCharDescrip() {
		techCharDescrip = null;
	}

	/**
	 * @return el external
	 */
	public Long getGExterno() {
		// Reads lGExterno, which only the element-type modify constructor and setGExterno fill.
		return lGExterno;
	}

	/**
	 * @param externo
	 *            elto el establecer external
	 */
	public void setGExterno(Long externo) {
		lGExterno = externo;
	}

	/**
	 * Subclase con los parametros de un Hijo.
	 */
	public class Children {
		private Long idRelacion = null;
		private String codHijo = null;
		private String nomHijo = null;
		private long optLock = 0;

		public Children(Long idRel, String cHijo, String nHijo, long oLock) {
			idRelacion = idRel;
			codHijo = cHijo;
			nomHijo = nHijo;
			optLock = oLock;
		}

		public Long getIdRelacion() {
			return idRelacion;
		}

		public String getCodHijo() {
			return codHijo;
		}

		public String getNomHijo() {
			return nomHijo;
		}

		public long getOptLock() {
			return optLock;
		}
	}

	/**
	 * Subclase con los parametros de una Caracteristica.
	 */
	public class Caracteristica {
		private String action = null;
		private Long idRestType = null;
		private String techCharDes = null;
		private long charOrder = 0;
		private Long codChar = null;
		private String charName = null;
		private String obligat = null;
		private String decodAg = null;
		private String codType = null;
		private long siz = 0;
		private Long numDecCaract = null;
		private Double vMaxCarac = null;
		private Double vMinCarac = null;
		private Long idRestTypeAsoc = null;
        private String szModulo = null;
        /**
         * Starts as N. The set-characteristics constructor always overwrites it with S or N.
         */
        private String szMultipleFlag = _FLAG_MULTIPLE_FALSE;
		private Vector vFilters = null;
		/**
		 * Starts as N. The set-characteristics constructor always overwrites it with S or N.
		 */
		private String b_decodif_filtro = _B_DECODIF_FILTRO_FALSE;

		public Caracteristica(String name, String oblig, String cod,
				long tamano, Vector filters) {
			charName = name;
			obligat = oblig;
			codType = cod;
			siz = tamano;
			// The given Vector is stored as passed. The set-characteristics constructor always
			// passes a new, possibly empty, one.
			vFilters = filters;
		}

		public String getAction() {  
			return action;
		}

		public void setAction(String _action) {
			action = _action;
		}

		public void setNullAction() {
			// Stores "" rather than null, so an absent action reads back as an empty string.
			action = "";
		}

		public Long getIdRestType() {
			return idRestType;
		}

		public void setIdRestType(Long _idRestType) {
			idRestType = _idRestType;
		}

		public void setNullIdRestType() {
			idRestType = null;
		}

		public String getTechCharDes() {
			return techCharDes;
		}

		public void setTechCharDes(String _techCharDes) {
			techCharDes = _techCharDes;
		}

		public void setNullTechCharDes() {
			// Stores "" rather than null for an absent description.
			techCharDes = "";
		}

		public long getCharOrder() {
			return charOrder;
		}

		public void setCharOrder(long _charOrder) {
			charOrder = _charOrder;
		}

		public void setNullCharOrder() {
			// An absent order is stored as 0, which cannot be told apart from an explicit order of
			// 0.
			charOrder = 0;
		}

		public Long getCodChar() {
			return codChar;
		}

		public void setCodChar(Long _codChar) {
			codChar = _codChar;
		}

		public void setNullCodChar() {
			codChar = null;
		}

		public String getCharName() {
			return charName;
		}

		public String getObligat() {
			return obligat;
		}

		public String getDecodAg() {
			return decodAg;
		}

		public void setDecodAg(String _decodAg) {
			decodAg = _decodAg;
		}

		public void setNullDecodAg() {
			// Stores "" rather than null when there is no decode-against value.
			decodAg = "";
		}

		public String getCodType() {
			return codType;
		}

		public long getSiz() {
			return siz;
		}

		public Long getNumDecCaract() {
			return numDecCaract;
		}

		public void setNumDecCaract(Long _numDecCaract) {
			numDecCaract = _numDecCaract;
		}

		public void setNullNumDecCaract() {
			// Stores 0 rather than null. After the set-characteristics constructor, numDecCaract
			// is therefore never null.
			numDecCaract = new Long(0);
		}

		public Double getVMaxCarac() {
			return vMaxCarac;
		}

		public void setVMaxCarac(Double _vMaxCarac) {
			vMaxCarac = _vMaxCarac;
		}

		public void setNullVMaxCarac() {
			// Stores 0.0 rather than null. After the set-characteristics constructor, the maximum
			// is therefore never null.
			vMaxCarac = new Double(0.0);
		}

		public Double getVMinCarac() {
			return vMinCarac;
		}

		public void setVMinCarac(Double _vMinCarac) {
			vMinCarac = _vMinCarac;
		}

		public void setNullVMinCarac() {
			// Stores 0.0 rather than null. After the set-characteristics constructor, the minimum
			// is therefore never null.
			vMinCarac = new Double(0.0);
		}

		public Long getIdRestTypeAsoc() {
			return idRestTypeAsoc;
		}

		public void setIdRestTypeAsoc(Long _idRestTypeAsoc) {
			idRestTypeAsoc = _idRestTypeAsoc;
		}

		public void setNullIdRestTypeAsoc() {
			idRestTypeAsoc = null;
		}
        
        public String getModulo() {
            return szModulo;
        }

        public void setModulo(String modulo) {
            this.szModulo = modulo;
        }

        public void setNullModulo() {
            // Unlike most null setters in this class, the module stays null.
            szModulo = null;
        }
	    
	    public String getMultipleFlag() {
	        return szMultipleFlag;
	    }

	    public void setMultipleFlag(String _szMultipleFlag) {
	        this.szMultipleFlag = _szMultipleFlag;
	    }

	    public void setNullMultipleFlag() {
	        // Resets to N, the same as the starting value.
	        szMultipleFlag = _FLAG_MULTIPLE_FALSE;
	    }

		public Vector getVFilters() {
			return vFilters;
		}

		public void setVFilters(Vector _vFilters) {
			vFilters = _vFilters;
		}

		public String getB_decodif_filtro() {
			return b_decodif_filtro;
		}

		public void setB_decodif_filtro(String b_decodif_filtro) {
			this.b_decodif_filtro = b_decodif_filtro;
		}
		
	}

	/**
	 * Subclase con los parametros de una Caracteristica a borrar.
	 */
	public class CaractBorra {
		private String idRest = "";
		private String nomCaract = "";

		public String getIdRest() {
			return idRest;
		}

		public String getNomCaract() {
			return nomCaract;
		}

		public void setIdRest(String _idRest) {
			idRest = _idRest;
		}

		public void setNullIdRest() {
			idRest = "";
		}

		public void setNullNomCaract() {
			nomCaract = "";
		}

		public void setNomCaract(String _nomCaract) {
			nomCaract = _nomCaract;
		}

	}
	
	/**
	 * One filter attached to a Caracteristica, copied from the request filter's associated
	 * rest-type id, name and obligatory flag. The constructor assigns the fields through the
	 * setters.
	 */
	public class FilterData {
		
		private Long id_tipo_resto_asoc = null;
		private String nom_filtro = null;
		private String b_obligatory = null;
			
		public FilterData(Long id_tipo_resto_asoc, String nom_filtro, String b_obligatory) {
			
			this.setId_tipo_resto_asoc(id_tipo_resto_asoc);
			this.setNom_filtro(nom_filtro);
			this.setB_obligatory(b_obligatory);
		}
		
		public String getB_obligatory() {
			return b_obligatory;
		}
		public void setB_obligatory(String b_obligatory) {
			this.b_obligatory = b_obligatory;
		}
		public Long getId_tipo_resto_asoc() {
			return id_tipo_resto_asoc;
		}
		public void setId_tipo_resto_asoc(Long id_tipo_resto_asoc) {
			this.id_tipo_resto_asoc = id_tipo_resto_asoc;
		}
		public String getNom_filtro() {
			return nom_filtro;
		}
		public void setNom_filtro(String nom_filtro) {
			this.nom_filtro = nom_filtro;
		}


	}

}
