/*
 * Inserts, updates and deletes element rows of a virtual tree, where each element has a dotted
 * code built from its parent's code plus "." plus a number. The three constructors fill different
 * subsets of fields. Insert and update copy all of them onto the row, and delete uses only the
 * element code. To derive a code, setCodElemArbolFromCodParent must run before
 * newVirtualTreeElement: it finds the parent row by element id and tree, asks getMaxIdHijos for
 * the highest child number and stores parent code plus that number plus one. Insert can give the
 * new row the next order under an ordered parent, and delete clears ordering once fewer than two
 * siblings remain.
 */
package com.cydenex.ocen.bdi.funexp.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtArbolVirtualElem;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Operaciones sobre los elementos de un árbol virtual
 */
public class CenBdiUpdateVirtualTreeElement {

	// LITERALES PARA BUNDLE *********************************************************
	private final String CEN_ERR_DATABASE="ErrorWhileOperatingDatabase";
	private final String CEN_ERR_CORRUPTED_DATA="CorruptedData";
	/**
	 * Message key used when setCodElemArbolFromCodParent finds no parent row.
	 */
	private final String CEN_ERR_VIRTUAL_ELEM_NOT_FOUND="VirtualElemNotFound";

	// PARAMETROS ENTRADA GENERICOS------------------------------------
	private String _codElemArbol=null;
	/**
	 * Dotted code of the parent. It is given by a constructor or setter, or replaced by
	 * setCodElemArbolFromCodParent, and getMaxIdHijos reads it.
	 */
	private String _codElemArbolPadre=null;
	private Long _idArbol=null;
	/**
	 * Ids of the underlying element and its parent, as opposed to the dotted tree codes;
	 * _idElemPadre is the key that setCodElemArbolFromCodParent uses to find the parent row.
	 */
	private Long _idElem=null;
	private Long _idElemPadre=null;
	private boolean _fEmpresa=false;


	// DATOS DE CABECERA
	private CenRqHeaderData _header=null;

	private ResourceBundle _errorBundle = null;

	/**
	 * Constructor
	 */

	// PARA ANYADIR
	public CenBdiUpdateVirtualTreeElement (Long idArbol, CenRqHeaderData header, ResourceBundle errorBundle)
	{
		// Insert path: only the tree id is set here, so the code comes from setCodElemArbol, or
		// from setIdElemPadre followed by setCodElemArbolFromCodParent; element id and flag come
		// from their setters.
		_idArbol=idArbol;
		_header= header;
		_errorBundle = errorBundle;
	}

	// PARA MODIFICAR/BORRAR
	public CenBdiUpdateVirtualTreeElement (String codElemArbol, CenRqHeaderData header, ResourceBundle errorBundle)
	{
		// Update/delete path: updateVirtualTreeElement still copies _idArbol, _idElem,
		// _idElemPadre and _fEmpresa onto the row, so with this constructor those fields need
		// their setters first.
		_codElemArbol=codElemArbol;
		_header= header;
		_errorBundle = errorBundle;
	}

	// CON TODOS LOS DATOS DEL ELEMENTO
	public CenBdiUpdateVirtualTreeElement (String codElemArbol,String codElemArbolPadre,Long idArbol,
										   Long idElem, Long idElemPadre,boolean fEmpresa, CenRqHeaderData header, ResourceBundle errorBundle)
	{
		_codElemArbol=codElemArbol;
		_codElemArbolPadre=codElemArbolPadre;
		_idArbol=idArbol;
		_idElem=idElem;
		_idElemPadre=idElemPadre;
		_fEmpresa=fEmpresa;
		_header= header;
		_errorBundle = errorBundle;
	}

	/**
	 * CODIGO PARA INSERTAR UN ELEMENTO
	 */
	public void newVirtualTreeElement() throws BusinessRuleException{

		Date fecHorAct=new Date(System.currentTimeMillis());

		Log logInstance = Log.getInstance();
		CenbdtArbolVirtualElem arbolVirtualElem=new CenbdtArbolVirtualElem();
		CenbdtArbolVirtualElem arbolVirtualElemAux=null;

		Vector vChildren = null;
		long lOrder = 0;

		try {

			// RELLENAR DATOS

			// ID SEGUN CODIGO
			arbolVirtualElem.setIdElemArbol(_codElemArbol);

			// ID SEGUN CODIGO PADRE
			if (_codElemArbolPadre != null) {
				// The parent row is read so its ordered flag can decide the order; without a
				// parent code the helper stays null and no order is set.
				arbolVirtualElem.setIdElemArbolPadre(_codElemArbolPadre);
				
				// Check if the parent node is ordered
				arbolVirtualElemAux = CenbdtArbolVirtualElem.read(_header.getConn(), _codElemArbolPadre);
			}
			// Order is assigned only when the parent exists, its ordered flag is not null and that
			// flag is true.
			if (  arbolVirtualElemAux != null && !arbolVirtualElemAux.isNullOrdenado() && arbolVirtualElemAux.getOrdenado()) { 
				// If the parent node is ordered, a new order is assigned
				vChildren = CenbdtArbolVirtualElem.search(_header.getConn(), "ID_ELEM_ARBOL_PADRE = '" + quoteLiteral(_codElemArbolPadre) + "'", "ORDEN DESC");
				// Children come sorted by ORDEN DESC, so the first one has the highest order. With
				// sibling orders 1, 2 and 3 the new row gets 4, but if the list is empty or that
				// first child has a null order, the new row gets no order.
				if (!vChildren.isEmpty()) {
					arbolVirtualElemAux = (CenbdtArbolVirtualElem) vChildren.get(0);
					if (!arbolVirtualElemAux.isNullOrden()) {
						lOrder = arbolVirtualElemAux.getOrden();
						arbolVirtualElem.setOrden( lOrder + 1 );
					}
				}
			}

			// These fields are copied as they stand, including nulls from constructors that did
			// not set them.
			arbolVirtualElem.setIdArbol(_idArbol);
			arbolVirtualElem.setIdElemento(_idElem);
			arbolVirtualElem.setIdElementoPadre(_idElemPadre);
			arbolVirtualElem.setFEmpresa(_fEmpresa);

			// ULTIMA ACTUALIZACION
			arbolVirtualElem.setFecHorActExtended(fecHorAct);
			arbolVirtualElem.setCodUsuarioAct(Long.toString(_header.getUser().getId()));

			// INSERTAR ELEMENTO
			arbolVirtualElem.insert(_header.getConn());

		} catch (SQLException sqle) {
			logInstance.error("["+new java.sql.Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+sqle.toString()+"]");
			throw new BusinessRuleException (-(100L), ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_DATABASE), sqle.toString());
		}
	}



	/**
	 * CODIGO PARA MODIFICAR UN ELEMENTO
	 */
	public void updateVirtualTreeElement() throws BusinessRuleException{

		Date fecHorAct=new Date(System.currentTimeMillis());

		Log logInstance = Log.getInstance();
		CenbdtArbolVirtualElem arbolVirtualElem=null;

		try {
			// RECUPERARLO LA TUPLA Y ACTUALIZAR CON LOS DATOS
			arbolVirtualElem=CenbdtArbolVirtualElem.read(_header.getConn(), _codElemArbol);
			arbolVirtualElem.setIdElemArbol(_codElemArbol);

			// ID SEGUN CODIGO PADRE
			if (_codElemArbolPadre != null) {
				// Without a new parent code the row keeps its stored parent code.
				arbolVirtualElem.setIdElemArbolPadre(_codElemArbolPadre);
			}

			arbolVirtualElem.setIdArbol(_idArbol);
			arbolVirtualElem.setIdElemento(_idElem);

			arbolVirtualElem.setIdElementoPadre(_idElemPadre);
			arbolVirtualElem.setFEmpresa(_fEmpresa);

			// ULTIMA ACTUALIZACION
			arbolVirtualElem.setFecHorActExtended(fecHorAct);
			arbolVirtualElem.setCodUsuarioAct(Long.toString(_header.getUser().getId()));

			// MODIFICAR EL ELEMENTO
			arbolVirtualElem.update(_header.getConn());

		} catch (SQLException sqle) {
			logInstance.error("["+new java.sql.Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+sqle.toString()+"]");
			throw new BusinessRuleException (-(100L), ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_DATABASE), sqle.toString());
		} catch (GcgcCorruptedRegisterException gcre) {
			logInstance.error("["+new java.sql.Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+gcre.toString()+"]");
			throw new BusinessRuleException (-(100L), ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_CORRUPTED_DATA), gcre.toString());
		}
	}


	/**
	 * CODIGO PARA BORRAR UN ELEMENTO
	 */
	public void deleteVirtualTreeElement() throws BusinessRuleException{

		Log logInstance = Log.getInstance();
		CenbdtArbolVirtualElem arbolVirtualElem=null;
		String sIdPadre = "";
		java.util.Vector vChildren = null;

		try {
			// RECUPERARLO LA TUPLA Y BORRAR

			arbolVirtualElem=CenbdtArbolVirtualElem.read(_header.getConn(), _codElemArbol);
			// The parent code is captured before the delete because it is needed afterwards to
			// find the remaining siblings.
			sIdPadre = arbolVirtualElem.getIdElemArbolPadre();
			// BORRAR EL ELEMENTO
			arbolVirtualElem.delete(_header.getConn());
			// Searching after the delete means the removed row is no longer counted.
			vChildren = CenbdtArbolVirtualElem.search(_header.getConn(), "ID_ELEM_ARBOL_PADRE = '" + quoteLiteral(sIdPadre) + "'", "");
			// With fewer than two siblings left, order no longer means anything. For example,
			// deleting "3.2" from ordered children "3.1" and "3.2" clears the order on "3.1" and
			// sets the parent to unordered, while with no siblings left only the parent is
			// updated.
			if (vChildren.size() < 2) {
				if (vChildren.size() == 1) {
					arbolVirtualElem = (CenbdtArbolVirtualElem) vChildren.get(0);
					if (arbolVirtualElem != null) {
						arbolVirtualElem.setNullOrden();
						arbolVirtualElem.update(_header.getConn());
					}
				}
				// Fewer than two children left, so set the parent's ordered flag to false
				arbolVirtualElem = CenbdtArbolVirtualElem.read(_header.getConn(), sIdPadre);
				// The parent is updated only if the read finds a row for the captured parent code.
				if (arbolVirtualElem != null) {
					arbolVirtualElem.setOrdenado(false);
					arbolVirtualElem.update(_header.getConn());
				}
			}			

		} catch (SQLException sqle) {
			logInstance.error("["+new java.sql.Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+sqle.toString()+"]");
			throw new BusinessRuleException (-(100L), ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_DATABASE), sqle.toString());
		} catch (GcgcCorruptedRegisterException gcre) {
			logInstance.error("["+new java.sql.Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+gcre.toString()+"]");
			throw new BusinessRuleException (-(100L), ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_CORRUPTED_DATA), gcre.toString());
		}
	}

	/**OBTENER EL IDENTIFICADOR MAXIMO DE TODOS LOS HIJOS PARA UN ELEMENTO DADO */
	public long  getMaxIdHijos () throws BusinessRuleException {

		java.util.Collection listHijos=null;
		java.util.Iterator itListHijos=null;
		CenbdtArbolVirtualElem arViEl=null;
		// Starting at 0 means a parent with no children yields 0, so the first derived code ends
		// in ".1".
		long maxVal=0;
		long maxValAux=0;
		String codHijo=null;
		Log logInstance = Log.getInstance();

		try {

			// OBTENER EL/LOS HIJOS DE ESTE ELEMENTO
			String stWhere="ID_ELEM_ARBOL_PADRE= '"+quoteLiteral(_codElemArbolPadre)+"' AND ID_ARBOL= '"+_idArbol+"'";
			// Only direct children of this parent code within this tree are returned.
			listHijos=CenbdtArbolVirtualElem.search(_header.getConn(), stWhere, null);
			
		} catch (SQLException sqle) {
			logInstance.error("["+new java.sql.Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+sqle.toString()+"]");
			throw new BusinessRuleException (-(100L), ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_DATABASE), sqle.toString());
		}

			// The loop runs outside the try because only the search can raise SQLException.
			itListHijos=listHijos.iterator();

			while (itListHijos.hasNext()){
				arViEl=(CenbdtArbolVirtualElem)itListHijos.next();
				codHijo=arViEl.getIdElemArbol();
				// The number after the parent code and its dot is parsed. For example, parent
				// "3.2" and child "3.2.7" give substring(4) = "7", so the value is 7. A
				// non-numeric suffix throws NumberFormatException, which is not caught here.
				maxValAux=Long.parseLong(codHijo.substring((_codElemArbolPadre.length()+1)));
				if (maxValAux>=maxVal){
					maxVal=maxValAux;
				}
			}

		return maxVal;

	}


	/** OBTENER EL IDENTIFICADOR DEL ELEMENTO EN TERMINOS DE ARBOL VIRTUAL, A PARTIR DEL CODIGO DEL PADRE.
	 */
	public void setCodElemArbolFromCodParent () throws BusinessRuleException {

		java.util.Collection listElem=null;
		java.util.Iterator it=null;
		CenbdtArbolVirtualElem elemArbVir=null;
		long maxIdHijos=0;

		StringBuffer bCodElem=null;

		Log logInstance = Log.getInstance();

		try {

			// The parent is located by its element id within the tree, not by its dotted code.
			String stWhere="ID_ELEMENTO= '"+_idElemPadre+"' AND ID_ARBOL= '"+_idArbol+"'";

			listElem=CenbdtArbolVirtualElem.search(_header.getConn(), stWhere, null);

			if (listElem.isEmpty()){
				// Thrown inside the try but not caught by it, so it reaches the caller unchanged;
				// it passes message then code, the reverse of the other throws.
				throw new BusinessRuleException(((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_VIRTUAL_ELEM_NOT_FOUND),-(100L));
			}

			it=listElem.iterator();
			// When several rows match, only the first is used.
			if (it.hasNext()){
				elemArbVir=(CenbdtArbolVirtualElem)it.next();
			}

			// Setting the parent code here is required because getMaxIdHijos reads it.
			_codElemArbolPadre=elemArbVir.getIdElemArbol();

			maxIdHijos=getMaxIdHijos();

			bCodElem=new StringBuffer();
			//IGUAL AL DEL PADRE MAS EL PUNTO MAS EL MAYOR ID DE LOS HIJOS MAS UNO
			bCodElem.append(_codElemArbolPadre);
			bCodElem.append(".");
			// For example, parent "3.2" with a highest child of 7 gives "3.2.8".
			bCodElem.append(String.valueOf((maxIdHijos+1)));

			//SE PONE EL RETORNO
			_codElemArbol=bCodElem.toString();

		} catch (SQLException sqle) {
			logInstance.error("["+new java.sql.Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+sqle.toString()+"]");
			throw new BusinessRuleException (-(100L), ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_DATABASE), sqle.toString());
		}

		//RETORNO EXITOSO
	}

	/** DUPLICA LAS COMILLAS SIMPLES PARA USAR EL VALOR DENTRO DE UN LITERAL SQL */
	private static String quoteLiteral(String value) {
		// String.valueOf turns null into the text "null", so a null value compares against that
		// text.
		String s = String.valueOf(value);
		StringBuffer sb = new StringBuffer(s.length() + 8);
		for (int k = 0; k < s.length(); k++) {
			char c = s.charAt(k);
			if (c == '\'') {
				// Each single quote is doubled, so a'b becomes a''b inside the SQL literal.
				sb.append('\'');
			}
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 *  SETTERS Y GETTERS
	 */
	public String getCodElemArbol() {
		return _codElemArbol;
	}

	public void setCodElemArbol(String _codElemArbol) {
		this._codElemArbol = _codElemArbol;
	}

	public String getCodElemArbolPadre() {
		return _codElemArbolPadre;
	}

	public void setCodElemArbolPadre(String _codElemArbolPadre) {
		this._codElemArbolPadre = _codElemArbolPadre;
	}

	public boolean getFEmpresa() {
		return _fEmpresa;
	}

	public void setFEmpresa(boolean _fEmpresa) {
		this._fEmpresa = _fEmpresa;
	}

	public Long getIdArbol() {
		return _idArbol;
	}

	public void setIdArbol(Long _idArbol) {
		this._idArbol = _idArbol;
	}

	public Long getIdElem() {
		return _idElem;
	}

	public void setIdElem(Long _idElem) {
		this._idElem = _idElem;
	}

	public Long getIdElemPadre() {
		return _idElemPadre;
	}

	/**
	 * Needed before setCodElemArbolFromCodParent when the insert constructor was used, since that
	 * constructor leaves _idElemPadre null.
	 */
	public void setIdElemPadre(Long _idElemPadre) {
		this._idElemPadre = _idElemPadre;
	}


}
