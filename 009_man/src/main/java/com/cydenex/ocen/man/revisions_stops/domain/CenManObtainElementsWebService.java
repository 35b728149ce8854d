/*
 * Serves a web request for the details of one contractor's offer. It loads the contractor-offer
 * record named by the request and marks it as received when it is still in the requested state. It
 * then runs one multi-query call and turns its seven result lists into the response.
 * executeBusiness drives the steps in a fixed order, and the steps share their data through
 * instance fields: getRequestData fills the ids and flags that getDatasQS binds, addElementsList
 * starts the element list and the parallel key list that addOtsList extends, and
 * calculatePricesTable fills the table that cuadropreciosGenerico may replace. setResultData
 * copies the fields into the object that getResult hands back, all within one transaction that is
 * committed after the result is built.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferContratistas;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferta;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManRPWebObtainElementsResultDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebObtainElementsRequest;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebObtainElementsResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class CenManObtainElementsWebService extends CenManStandardService
{
	private long _loIdOferta;		  
	private String _strCodContratista;
	private long _idOferContrat;
	private long _optimistLockContrat;
	/**
	 * Response rows in display order, holding Element objects for both elements and OTs; every
	 * insertion here is mirrored at the same index in _vecSort.
	 */
	private Vector _vecElementList;
	private Vector _vecPricesCat;
	private Vector _vecPricesWorkUnit;
	private long _loIdRevision;
	/**
	 * Sort keys parallel to _vecElementList: an element's own id, or 0 for an OT, searched by
	 * getPosition to place children after their parent.
	 */
	private Vector _vecSort;

	private String _codState;
    private double _impTotal;
    private double _numHours;
	private String _strCodCuadro;
	private String _strDesCuadro;
	/**
	 * Set to "1" or "0" from the offer's flags in getRequestData; _strFlgGenerico is compared with
	 * "1" to decide whether the generic price table may be loaded.
	 */
	private String _strFlgDuplicado;
	private String _strFlgGenerico;
	/**
	 * Id of the previous offer sharing the price-table code, or -1 when there is none; only a
	 * positive value triggers addPriceSquareDup.
	 */
	private long _loIdOfertaUltima = -1;
	private String _strCodOfertaUltima;
	private String _strDesOfertaUltima;
	private Vector _vecPriceSquareList;
	/**
	 * Scratch holder for the rate of the entry last examined by cuadropreciosGenerico; it does not
	 * reach the result.
	 */
	private Double _importe;

	/**
	 * One response row, either a plain element from result list 0 or an OT from list 1; only the
	 * TA, AD or UO group matching the OT type is filled, the rest stay null.
	 */
	private class Element
		{
			public Long id_ofer_elem;
			public Long optimist_lock;
			public Long id_ot;
			public String codigo;
			public String gama;
			public String descripcion;
			public String equipo;
			public String tipo;
			
			public Long idOferTA;
			public Long optimistLockTA;
			public Long nPersonasTA;
			public Double horasTA;
			public Long unidadesTA;
			public Double manoObraTA;
			
			public Long idOferAD;
			public Long optimistLockAD;
			public Double materialAD;
			public Double otrosAD;
			public Long nPersonasAD;
			/**
			 * One row per hours record of the OT, six columns: category, hour type, persons,
			 * hours, hourly rate, price-table entry id; unused trailing rows are null.
			 */
			public String[][] nHorasAD;
			public Double impManoObraAD;
			
			public Long idOferUO;
			public Long optimistLockUO;
			public Long nPersonasUO;
			public Double horasUO;
			public Double numUO;
			public Double impUnidadUO;
		}

	/**
	 * Hourly rate for one category and hour type, used for the current price table and for the
	 * previous offer's list, where the description fields are also filled.
	 */
	private class CuadroPrecio
		{
			public Long idCuadroCont;
			public Long optimistLock;
			public String categoria;
			public String tipoHora;
			public Long idOferCuadro;
			public Double impHora;
			public String desCategoria;
			public String desTipoHora;
		}
		
	/**
	 * Price per work unit for this contractor offer; the contractor-side id, lock and price stay
	 * null when no contractor price row exists yet.
	 */
	private class PrecioUO
		{
			public Long idOferUuoo;
			public String descripcion;
			public Long idOferContrat;
			public Long idUuooContr;
			public Long optimistLock;
			public Double impUnidad;
		}
 
	/**
	 * Key for every request or result format failure, passed as both key and message.
	 */
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	/**
	 * Used as the exception key and also looked up in the resource bundle for the message text.
	 */
	private static final String _CORRUPTED_EXCPT = "RegisterWasModified";
  
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}
  
	protected void executeBusiness(ExecuteObject object)
	throws CenBusinessRuleException  
	{
		CenManRPWebObtainElementsResultDOMImpl result = null;
		Vector vecQs = null;
						
		Log.getInstance().trace("ENTRO");
		try
		{
			Date datInitial = new Date();
			// With auto-commit off, the state update below and the later steps form one
			// transaction, so a failure before the commit lets the finally block roll the update
			// back.
			object.getConnection().setAutoCommit(false);
			
			// Must run first: it sets the ids, flags and previous-offer data that every later step
			// reads.
			getRequestData(object.getRequest(), object.getConnection());
			CenmanRpOferContratistas pContratista = CenmanRpOferContratistas.read(object.getConnection(), _idOferContrat);
			// Only a record still in the requested state moves to received; other states are kept,
			// but the record is written back in every case.
			if (pContratista.getCodEstado().equals(CenManShared.getRpSolicitada()))
				pContratista.setCodEstado(CenManShared.getRpRecibidaContratista());
			pContratista.update(object.getConnection());
			// Read after the update so that any lock change the update made is the value returned
			// to the client.
			_optimistLockContrat = pContratista.getOptimistLock();
			
			// The order of the steps below matters: addOtsList places OTs by keys that
			// addElementsList stored, and cuadropreciosGenerico inspects the table
			// calculatePricesTable built.
			vecQs = getDatasQS(object.getConnection(), object);
			addElementsList(vecQs);
			addOtsList(vecQs);
			calculatePricesTable(vecQs);
			if (_strFlgGenerico.equals("1"))
				cuadropreciosGenerico(vecQs);
			calculateAmountWorkUnitTable(vecQs);
			// Previous-offer prices are loaded only when getRequestData found another offer with
			// the same price-table code; the -1 id skips this.
			if (_loIdOfertaUltima > 0)
				addPriceSquareDup(vecQs);
			result = setResultData();
			object.setBusinessObject(result);
			// The commit comes only after the result is fully built, so a failure while building
			// it leaves the update uncommitted.
			object.getConnection().commit();
			Log.getInstance().trace("TIEMPO EN MILESIMAS EN EJECUTARSE: --" + (new Date().getTime() - datInitial.getTime()) + "--");
			Log.getInstance().trace("XML QUE DEVUELVO:--" + result.toString() + "--");
			Log.getInstance().trace("SALGO");
		}
		catch (GcgcCorruptedRegisterException e)
		{
			String KEY = _CORRUPTED_EXCPT;
			// Mapped to business error -100 with the RegisterWasModified key and its localized
			// bundle text.
			String MESSAGE = object.getBundleValue(_CORRUPTED_EXCPT);
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, KEY, MESSAGE);
		} catch (SQLException e)
		{
			String KEY = "ErrorWhileOperatingDatabase";
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, KEY, KEY);
		}catch (CenBusinessRuleException e) 
		{
			// Business errors from the steps pass through unchanged after their stack trace is
			// printed.
			e.printStackTrace();
			throw e;
		}
		finally {
			try {
				// Runs on success and failure alike; after the commit there is nothing pending,
				// while after an exception it discards the state change made above.
				object.getConnection().rollback();
			}catch (SQLException e) {
				String KEY = "ErrorWhileOperatingDatabase";
				Exception_helper.convertToCenBusinessRuleException(e, -100, KEY, KEY);
			}
		}
	}	

	protected Result getResult(ExecuteObject object)
	throws CenBusinessRuleException  
	{
		// Returns the object stored by executeBusiness, so it is only meaningful after
		// executeBusiness has completed.
		ICenManRPWebObtainElementsResult result = (ICenManRPWebObtainElementsResult)object.getBusinessObject();
		return result;
	}
	
	private Vector getDatasQS(Connection conn, ExecuteObject object)
	throws CenBusinessRuleException
	{
		Vector vecQs;
		// Seven parameter sets for the CENMAN_WEB_detail_offer query system; the returned vector
		// is read by fixed index: 0 elements, 1 OTs, 2 hours per OT, 3 price table, 4 work-unit
		// prices, 5 previous-offer prices, 6 generic price table.
		Object[][] obQueryValue = new Object[7][];
		obQueryValue[0] = new Object[2];
		obQueryValue[1] = new Object[7];
		obQueryValue[2] = new Object[3];
		obQueryValue[3] = new Object[2];
		obQueryValue[4] = new Object[2];
		obQueryValue[5] = new Object[2];
		obQueryValue[6] = new Object[2];
		
		obQueryValue[0][0] = new Long(_loIdRevision);
		obQueryValue[0][1] = new Long(_loIdOferta);

		// The four type codes are bound as strings ahead of the three ids.
		obQueryValue[1][0] = String.valueOf(CenManShared.getGamasTypeDocument());
		obQueryValue[1][1] = String.valueOf(CenManShared.getOtTypeAdm());
		obQueryValue[1][2] = String.valueOf(CenManShared.getOtTypeUuOo());
		obQueryValue[1][3] = String.valueOf(CenManShared.getOtTypeTanAlz());
		obQueryValue[1][4] = new Long(_idOferContrat);
		obQueryValue[1][5] = new Long(_loIdRevision);
		obQueryValue[1][6] = new Long(_loIdOferta);

		obQueryValue[2][0] = new Long(_idOferContrat);
		obQueryValue[2][1] = new Long(_loIdRevision);
		obQueryValue[2][2] = new Long(_loIdOferta);
		
		obQueryValue[3][0] = new Long(_idOferContrat);
		obQueryValue[3][1] = new Long(_loIdOferta);
		
		obQueryValue[4][0] = new Long(_idOferContrat);
		obQueryValue[4][1] = new Long(_loIdOferta);
		
		// Bound even when no previous offer exists, with id -1; its result list is then never
		// read.
		obQueryValue[5][0] = new Long(_loIdOfertaUltima);
		// The contractor code must be numeric text, since it is bound as a Long parsed from the
		// string.
		obQueryValue[5][1] = new Long(_strCodContratista);
		
		obQueryValue[6][0] = new Long(_loIdOferta);
		obQueryValue[6][1] = new Long(_strCodContratista);
		
		vecQs = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_WEB_detail_offer", object, conn);
		return vecQs;
	}

	private void addElementsList(Vector vecQs)
	throws CenBusinessRuleException
	{
		Vector vecElems = null;
		int intVecSize = 0;
		int intPos = 0;
		// Both lists are created fresh here, so this must run before addOtsList, which inserts
		// into them.
		_vecElementList = new Vector();
		_vecSort = new Vector();
		vecElems = (Vector)vecQs.elementAt(0);
		intVecSize = vecElems.size();
		for (int i=0;i<intVecSize;i++)
		{
			Object[] obj_row = (Object[])vecElems.elementAt(i);
			// Column 5 holds the parent id; a row without one, or whose parent is not yet listed,
			// is inserted at the very front.
			if (obj_row[5] == null)
				intPos = 0;
			else
			{
				intPos = getPosition(new Long(""+obj_row[5]));
			}
			// Example: rows A (id 10, no parent), B (id 20, parent 10), C (id 30, no parent). A
			// goes to 0, keys [10]; B finds 10 at index 0 and goes to 1, keys [10,20]; C goes to
			// 0, keys [30,10,20]. Later roots come first and each child sits right after its
			// parent.
			insertElement(obj_row, intPos);
		}
	}

	private void addPriceSquareDup(Vector vecQs)
	throws CenBusinessRuleException
	{
		// Result list 5; columns are cast straight to BigDecimal, so the ids in columns 0 and 1
		// must be non-null numeric values.
		Vector vecElems = (Vector)vecQs.elementAt(5);
		_vecPriceSquareList = new Vector();
		int intVecSize = vecElems.size();
		Log.getInstance().info("Consulta Cuadro Precios Dup devuelve:" + intVecSize);
		for (int i=0;i<intVecSize;i++)
		{
			Object[] obj_row = (Object[])vecElems.elementAt(i);
			CuadroPrecio cp = new CuadroPrecio();
			cp.idCuadroCont= new Long(((BigDecimal)obj_row[0]).longValue());
			cp.idOferCuadro = new Long(((BigDecimal)obj_row[1]).longValue());
			cp.categoria = (String)obj_row[2];
			cp.tipoHora = (String)obj_row[3];			
			// A missing rate becomes 0.0 here, unlike calculatePricesTable, which leaves it null.
			if (obj_row[4] != null)
				cp.impHora = new Double(((BigDecimal)obj_row[4]).doubleValue());
			else
				cp.impHora = new Double(0.0);
			
			cp.desCategoria = (String)obj_row[5];
			cp.desTipoHora = (String)obj_row[6];
			Log.getInstance().info("Categoria:" + cp.categoria + " - " + cp.desCategoria);
			Log.getInstance().info("Tipo Hora:" + cp.tipoHora + " - " + cp.desTipoHora);
			Log.getInstance().info("Imp. Hora:" + cp.impHora);
			_vecPriceSquareList.add(cp);
		}
	}
	

	/**
	 * Returns the index just after the given key in _vecSort, or 0 when the key is absent, so an
	 * entry whose parent is unknown goes to the front.
	 */
	private int getPosition(Long lonId) throws CenBusinessRuleException 
	{
		int intPos = 0;
		// Long.equals compares values, so a Long built from the row text matches the Long stored
		// by insertElement.
		if (_vecSort.contains(lonId))
			intPos = _vecSort.indexOf(lonId) + 1;
		return intPos;
	}

	private void insertElement(Object[] obj_row, int intPos) throws CenBusinessRuleException
	{
		Element e = new Element();
		
		// Plain elements carry no offer ids, lock or OT; setResultData copies these nulls and
		// empty strings as they are.
		e.id_ofer_elem = null;
		e.optimist_lock = null;
		e.id_ot = null;
		// String concatenation turns a null column into the text "null".
		e.codigo = ""+obj_row[3];
		e.descripcion = ""+obj_row[4];
		e.gama = "";
		e.equipo = "";
		e.tipo = "";
				
		// The same index in both lists keeps them parallel; the key is the element id from column
		// 6, which later rows name as their parent.
		_vecElementList.add(intPos, e);
		_vecSort.add(intPos, new Long(""+obj_row[6]));
	}
		

	private void addOtsList(Vector vecQs)
	throws CenBusinessRuleException
	{
		Vector vecOts = null;
		int intVecSize = 0;
		int intPos = 0;
		vecOts = (Vector)vecQs.elementAt(1);
		intVecSize = vecOts.size();
		for (int i=0;i<intVecSize;i++)
		{
			Object[] obj_row = (Object[])vecOts.elementAt(i);
			// Column 3 is the parent element's id; the OT goes directly after that element, ahead
			// of OTs inserted for it earlier.
			if (obj_row[3] == null)
				intPos = 0;
			else
			{
				intPos = getPosition(new Long(""+obj_row[3]));
			}
			try
			{
				// Any parse failure inside insertOt happens before its add, so the row is dropped,
				// the two lists stay parallel, and only a stack trace is printed.
				insertOt(vecQs, obj_row, intPos);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	private void insertOt(Vector vecQs, Object[] obj_row, int intPos)
	throws CenBusinessRuleException
	{
		Element e2 = new Element();
		
		e2.id_ofer_elem = new Long(""+obj_row[4]);
		e2.optimist_lock = new Long(""+obj_row[5]);
		e2.id_ot = new Long(""+obj_row[2]);
		e2.codigo = ""+obj_row[0];
		e2.descripcion = ""+obj_row[1];
		
		// Unlike insertElement, gama, equipo and tipo stay null here when their columns are null.
		if (obj_row[7] != null)
			e2.gama = ""+obj_row[7];
		if (obj_row[6] != null)
			e2.equipo = ""+obj_row[6];
		if (obj_row[8] != null)
		{
			e2.tipo = ""+obj_row[8];
			// Each OT type reads its own column block: AD 15 to 20 plus hours from list 2, UO 21
			// to 26, TA 9 to 14.
			if (e2.tipo.equals(CenManShared.getOtTypeAdm()))
			{
				// The AD id and lock are parsed without a null check, so a null column becomes
				// "null" and throws NumberFormatException, which addOtsList catches, dropping the
				// row.
				e2.idOferAD = new Long(""+obj_row[15]);
				e2.optimistLockAD = new Long(""+obj_row[16]); 
				if (obj_row[17] != null) e2.materialAD = new Double(""+obj_row[17]);
				if (obj_row[18] != null) e2.otrosAD = new Double(""+obj_row[18]);
				if (obj_row[19] != null) e2.nPersonasAD = new Long(""+obj_row[19]);
				if (obj_row[20] != null) e2.impManoObraAD = new Double(""+obj_row[20]);
				e2.nHorasAD = getNHorasAd(vecQs, e2.id_ot);
			}
			if (e2.tipo.equals(CenManShared.getOtTypeUuOo()) )
			{
				e2.idOferUO = new Long(""+obj_row[21]);
				e2.optimistLockUO = new Long(""+obj_row[22]); 
				if (obj_row[23] != null) e2.nPersonasUO = new Long(""+obj_row[23]);
				if (obj_row[24] != null) e2.horasUO = new Double(""+obj_row[24]);
				if (obj_row[25] != null) e2.numUO = new Double(""+obj_row[25]);
				if (obj_row[26] != null) e2.impUnidadUO = new Double(""+obj_row[26]);
			}
			if (e2.tipo.equals(CenManShared.getOtTypeTanAlz()) )
			{
				// A TA row without an offer id in column 9 has no TA data, and all TA fields are
				// left null.
				if (obj_row[9] != null)
				{
					e2.idOferTA = new Long(""+obj_row[9]);
					e2.optimistLockTA = new Long(""+obj_row[10]); 
					if (obj_row[11] != null) e2.nPersonasTA = new Long(""+obj_row[11]);
					if (obj_row[12] != null) e2.horasTA = new Double(""+obj_row[12]);
					if (obj_row[13] != null) e2.unidadesTA = new Long(""+obj_row[13]);
					if (obj_row[14] != null) e2.manoObraTA = new Double(""+obj_row[14]);
				}
				else
				{
					e2.idOferTA = null;
					e2.optimistLockTA = null;
					e2.nPersonasTA = null;
					e2.horasTA = null;
					e2.unidadesTA = null;
					e2.manoObraTA = null;
				}
			}
		}	

		_vecElementList.add(intPos, e2);
		// Key 0 marks the entry as an OT; parents are looked up by element ids.
		_vecSort.add(intPos, new Long(0));
				
	}

	/**
	 * Collects, in list order, the list 2 rows whose column 0 equals the OT id; returns null when
	 * list 2 is empty.
	 */
	private String[][] getNHorasAd(Vector vecQs, Long lonIdOt)
	throws CenBusinessRuleException
	{
		String[][] strResult = null;
		int intVecSize = 0;
		int intMetidos = 0;
		Vector vecElems = (Vector)vecQs.elementAt(2);
		intVecSize = vecElems.size();
		if (intVecSize > 0)
		{
			// Sized for every row of list 2, not just this OT's; e.g. 5 rows with 2 matching give
			// a 5-by-6 array whose rows 2 to 4 stay null, where setResultData stops reading.
			strResult = new String[intVecSize][6];
			for (int i=0;i<intVecSize;i++)
			{
				Object[] obj_row = (Object[])vecElems.elementAt(i);
				if (new Long(""+obj_row[0]).longValue() == lonIdOt.longValue())
				{
					strResult[intMetidos][0] = ""+obj_row[1];
					strResult[intMetidos][1] = ""+obj_row[2];
					strResult[intMetidos][2] = ""+obj_row[3];
					strResult[intMetidos][3] = ""+obj_row[4];
					strResult[intMetidos][4] = ""+obj_row[5];
					// Column 6, when present, overrides column 5 as the hourly rate.
					if (obj_row[6] != null)
						strResult[intMetidos][4] = ""+obj_row[6];
					// Column 7 is the price-table entry id; without it the slot stays null.
					if (obj_row[7] != null)
						strResult[intMetidos][5] = ""+obj_row[7];
					intMetidos++;
				}
			}
		}
		return strResult;
	}

	private void calculateAmountWorkUnitTable(Vector vecQs)
	throws CenBusinessRuleException 
	{
		_vecPricesWorkUnit = new Vector();
		Object[] obj_row = null;
		// List 4 gives one row per work unit: id in column 0, description in 1, and the contractor
		// price row in 3 to 5.
		Vector vecElementos = (Vector)vecQs.elementAt(4);
		PrecioUO pUO = null;
		if( (vecElementos != null) && (vecElementos.size() > 0) )
		{
			for (int i=0; i < vecElementos.size(); i++)
			{
				obj_row = (Object[])vecElementos.elementAt(i);
				
				pUO = new PrecioUO();
				pUO.idOferUuoo = new Long(""+obj_row[0]);
				pUO.descripcion = (String)obj_row[1];
				pUO.idOferContrat = new Long(_idOferContrat);
				
				// No contractor price row (column 3 null) leaves id, lock and price null.
				if (obj_row[3] == null)
				{
					pUO.idUuooContr = null;
					pUO.optimistLock = null;
					pUO.impUnidad = null;
				}
				else
				{
					pUO.idUuooContr = new Long(""+obj_row[3]);
					pUO.optimistLock = new Long(""+obj_row[4]);
					if (obj_row[5] != null)
						pUO.impUnidad = new Double(""+obj_row[5]);
					else
						pUO.impUnidad = null;
				}
				_vecPricesWorkUnit.addElement(pUO);
			}
		}
	}
				
	private void calculatePricesTable(Vector vecQs)
	throws CenBusinessRuleException 
	{
		CuadroPrecio cP = null;
		_vecPricesCat = new Vector();
		// List 3 columns: 0 entry id, 1 hour type, 2 category, 3 contractor price id, 4 lock, 5
		// rate; null columns stay null.
		Vector vecElementos = (Vector)vecQs.elementAt(3);
		if( (vecElementos != null) && (vecElementos.size() > 0) )
		{
			for (int i=0; i < vecElementos.size(); i++)
			{
				Object[] obj_row = (Object[])vecElementos.elementAt(i);

				cP = new CuadroPrecio();
				cP.idOferCuadro = new Long(""+obj_row[0]);
				if (obj_row[3] != null)
					cP.idCuadroCont = new Long(""+obj_row[3]);
				if (obj_row[4] != null)
					cP.optimistLock = new Long(""+obj_row[4]);
				if (obj_row[5] != null)
					cP.impHora = new Double(""+obj_row[5]);
				cP.tipoHora = (String)obj_row[1];
				cP.categoria = (String)obj_row[2];
				_vecPricesCat.addElement(cP);
			}
		}
	}
	
	// Replaces the price table with the generic one when none of its entries has an hourly rate
	private void cuadropreciosGenerico(Vector vecQs)
	throws CenBusinessRuleException
	{
		// Counts entries with no rate; the count first equals the table size at the last entry and
		// only when every rate is null, e.g. null, null, null reach 3 at index 2, while null,
		// 12.5, null end at 2 and keep the table. An empty table is never replaced.
		long impAux = 0;
		for (int j=0; j<_vecPricesCat.size(); j++)
		{
			CuadroPrecio cp = (CuadroPrecio)_vecPricesCat.elementAt(j);
			_importe = cp.impHora;
			if (_importe == null)
			{
				impAux = impAux + 1;
			}
			if(impAux == _vecPricesCat.size())
			{
				CuadroPrecio cP = null;
				// The new vector replaces the table that setResultData sends, and the loop
				// condition now uses its size.
				_vecPricesCat = new Vector();
				Vector vecElementos = (Vector)vecQs.elementAt(6);
				if( (vecElementos != null) && (vecElementos.size() > 0) )
				{
					for (int i=0; i < vecElementos.size(); i++)
					{
						// List 6 has its own column order: 0 entry id, 1 rate, 2 category, 3 hour
						// type, 4 contractor price id, 5 lock.
						Object[] obj_row = (Object[])vecElementos.elementAt(i);
						cP = new CuadroPrecio();
						cP.idOferCuadro = new Long(""+obj_row[0]);
						if (obj_row[4] != null)
							cP.idCuadroCont = new Long(""+obj_row[4]);
						if (obj_row[5] != null)
							cP.optimistLock = new Long(""+obj_row[5]);
						if (obj_row[1] != null)
							cP.impHora = new Double(""+obj_row[1]);
						cP.tipoHora = (String)obj_row[3];
						cP.categoria = (String)obj_row[2];
						_vecPricesCat.addElement(cP);
					}
				}
			}
		}
	}
	
	private void getRequestData(Request request, Connection conn) throws CenBusinessRuleException, SQLException
	{
		ICenManRPWebObtainElementsRequest rq = null;
		// With a null request no field is set and the later steps see default values.
		if (request != null)
		{
			try
			{
				rq = (ICenManRPWebObtainElementsRequest)request;
				rq.validateMandatoryFields();

				// The request's id is the contractor-offer id; the offer and its revision are
				// reached through that record.
				_idOferContrat = rq.getIdOferta();
				_strCodContratista = rq.getCodContratista();
				CenmanRpOferContratistas contratista = CenmanRpOferContratistas.read(conn, _idOferContrat);
				_loIdOferta = contratista.getIdOferta();
				CenmanRpOferta oferta = CenmanRpOferta.read(conn, _loIdOferta);
				_loIdRevision = oferta.getIdRevision();
				_impTotal = contratista.getImpTotal();				
				_numHours = contratista.getNumHoras();
				_codState = contratista.getCodEstado();
				_strCodCuadro = oferta.getCodCuadro();
				_strDesCuadro = oferta.getDescripcion();
				// The booleans become "1"/"0" strings, the form executeBusiness tests and the
				// response carries.
				if (oferta.getFlgDuplicado())
					_strFlgDuplicado = "1";
				else
					_strFlgDuplicado = "0";
				if (oferta.getFlgGenerico())
					_strFlgGenerico = "1";
				else
					_strFlgGenerico = "0";				
				if ((_strCodCuadro != null) && (!_strCodCuadro.equals("")) )				
				{
					// Finds other offers with the same price-table code, excluding this one;
					// quotes in the code are doubled so it stays one SQL literal.
					List lOfertas = CenmanRpOferta.search(conn,
									"cod_cuadro='" + _strCodCuadro.replace("'", "''") + "' and id_oferta <> " + oferta.getIdOferta(),
									"fec_creacion");
					Log.getInstance().info("Ofertas con mismo código:"+lOfertas.size());
					if (lOfertas != null && lOfertas.size() > 0)
					{
						// The last entry of the list ordered by fec_creacion is taken as the
						// previous offer.
						CenmanRpOferta pUltimaOferta = (CenmanRpOferta)lOfertas.get(lOfertas.size()-1);
						_loIdOfertaUltima = pUltimaOferta.getIdOferta();
						_strCodOfertaUltima = pUltimaOferta.getCodOferta();
						_strDesOfertaUltima = pUltimaOferta.getDesOferta();
					}
					else
					{
						// -1 and empty strings mean no previous offer; executeBusiness then skips
						// addPriceSquareDup.
						_loIdOfertaUltima = -1;
						_strCodOfertaUltima = "";
						_strDesOfertaUltima = "";
					}
				}				
				else
				{
					_loIdOfertaUltima = -1 ;
					_strCodOfertaUltima = "";
					_strDesOfertaUltima = "";
				}
				Log.getInstance().info("Id Oferta Ultima:"+_loIdOfertaUltima);
				Log.getInstance().info("Cod Oferta Ultima:"+_strCodOfertaUltima);
				Log.getInstance().info("Des Oferta Ultima:"+_strDesOfertaUltima);
			}
			catch (MissingMandatoryFieldException e)
			{
				// All three request errors map to the same key and code -100.
				throw Exception_helper.convertToCenBusinessRuleException(e,-100,_ERROR_XML, _ERROR_XML);
			}
			catch (InvalidValueFormatException e)
			{
				throw Exception_helper.convertToCenBusinessRuleException(e,-100,_ERROR_XML, _ERROR_XML);
			}
			catch (InvalidRequest e)
			{
				throw Exception_helper.convertToCenBusinessRuleException(e,-100,_ERROR_XML, _ERROR_XML);
			}
		}
	}

	private CenManRPWebObtainElementsResultDOMImpl setResultData() throws CenBusinessRuleException
	{
		
		CenManRPWebObtainElementsResultDOMImpl  aux = null;
		
		try
		{
			ICenManRPWebObtainElementsResult result = new CenManRPWebObtainElementsResultDOMImpl();
			ICenManRPWebObtainElementsResult.Elemento elementoResult = null;
			ICenManRPWebObtainElementsResult.Elemento.NHorasAD horaResult = null;
			ICenManRPWebObtainElementsResult.CuadroPrecio cuadroPrecioResult = null;
			ICenManRPWebObtainElementsResult.PrecioUO precioUOResult = null;
			ICenManRPWebObtainElementsResult.ListaCuadros listaCuadrosResult = null;
			
			// Header fields come from getRequestData and the state update; the -1 previous-offer
			// id is sent as is.
			result.setIdOferta(new Long(_loIdOferta));
			result.setIdOferContrat(new Long(_idOferContrat));
			result.setOptimistLockContrat(new Long(_optimistLockContrat));
			result.setCodEstado(_codState);
			result.setImporteTotal(new Double(_impTotal));
			result.setNumHorasTotal(new Double(_numHours));
			result.setCodigoCP(_strCodCuadro);
			result.setDescripcionCP(_strDesCuadro);
			result.setFlagCP(_strFlgDuplicado);
			result.setFlagCPG(_strFlgGenerico);
			result.setIdOfertaUltima(new Long(_loIdOfertaUltima));
			result.setCodOfertaUltima(_strCodOfertaUltima);
			result.setDesOfertaUltima(_strDesOfertaUltima);
			
			if ((_vecElementList != null) && (_vecElementList.size() > 0))
			{
				// Elements go out in _vecElementList order, the parent-then-children order built
				// by the insert methods.
				for (int i=0;i<_vecElementList.size();i++)
				{
					Element e = (Element)_vecElementList.elementAt(i);
					elementoResult = new ICenManRPWebObtainElementsResult.Elemento();
					elementoResult.setIdOferElem(e.id_ofer_elem);
					elementoResult.setOptimistLock(e.optimist_lock);
					elementoResult.setIdOt(e.id_ot);
					elementoResult.setCodigo(e.codigo);
					elementoResult.setGama(e.gama);						
					elementoResult.setDescripcion(e.descripcion);
					elementoResult.setEquipo(e.equipo);
					elementoResult.setTipo(e.tipo);
					elementoResult.setIdOferTA(e.idOferTA);
					elementoResult.setOptimistLockTA(e.optimistLockTA);
					elementoResult.setNPersonasTA(e.nPersonasTA);
					elementoResult.setHorasTA(e.horasTA);
					elementoResult.setUnidadesTA(e.unidadesTA);
					elementoResult.setManoObraTA(e.manoObraTA);
					elementoResult.setIdOferAD(e.idOferAD);
					elementoResult.setOptimistLockAD(e.optimistLockAD);
					elementoResult.setMaterialAD(e.materialAD);
					elementoResult.setOtrosAD(e.otrosAD);
					elementoResult.setNPersonasAD(e.nPersonasAD);
					if((e.nHorasAD != null) && (e.nHorasAD.length > 0) )
					{
						for (int j=0;j<e.nHorasAD.length;j++)
						{
							// A null category marks the first unused row of the array from
							// getNHorasAd, so nothing after it is read.
							if (e.nHorasAD[j][0] == null)
								break;
							horaResult = new ICenManRPWebObtainElementsResult.Elemento.NHorasAD();
							horaResult.setCodCategoriaAD(e.nHorasAD[j][0]);
							horaResult.setTipoHoraAD(e.nHorasAD[j][1]);
							// The hour values were stored as text in getNHorasAd and are parsed
							// back into numbers here.
							horaResult.setNumPersonasAD(new Double(""+e.nHorasAD[j][2]));
							horaResult.setNumHorasAD(new Double(""+e.nHorasAD[j][3]));
							horaResult.setImpHoraAD(new Double(""+e.nHorasAD[j][4]));
							horaResult.setIdOferCuadroAD(new Long(""+e.nHorasAD[j][5]));							
							
							elementoResult.addNHorasAD(horaResult);
						}
					}
					elementoResult.setImpManoObraAD(e.impManoObraAD);
					elementoResult.setIdOferUO(e.idOferUO);
					elementoResult.setOptimistLockUO(e.optimistLockUO);
					elementoResult.setNPersonasUO(e.nPersonasUO);
					elementoResult.setHorasUO(e.horasUO);
					elementoResult.setNumUO(e.numUO);
					elementoResult.setImpUnidadUO(e.impUnidadUO);
					
					result.addElemento(elementoResult);
				}
			}
			
			// The table sent is list 3, or list 6 when cuadropreciosGenerico replaced it.
			if ((_vecPricesCat != null) && (_vecPricesCat.size() > 0))
			{
				for (int i=0;i<_vecPricesCat.size();i++)
				{
					cuadroPrecioResult = new ICenManRPWebObtainElementsResult.CuadroPrecio();
					CuadroPrecio cp = (CuadroPrecio)_vecPricesCat.elementAt(i);
					cuadroPrecioResult.setCategoria(cp.categoria);
					cuadroPrecioResult.setIdCuadroCont(cp.idCuadroCont);
					cuadroPrecioResult.setIdOferCuadro(cp.idOferCuadro);
					cuadroPrecioResult.setImpHora(cp.impHora);
					cuadroPrecioResult.setOptimistLock(cp.optimistLock);
					cuadroPrecioResult.setTipoHora(cp.tipoHora);
					result.addCuadroPrecio(cuadroPrecioResult);
				}
			}

			if ((_vecPricesWorkUnit != null) && (_vecPricesWorkUnit.size() > 0))
			{
				for (int i=0;i<_vecPricesWorkUnit.size();i++)
				{
					precioUOResult = new ICenManRPWebObtainElementsResult.PrecioUO();
					PrecioUO pUO = (PrecioUO)_vecPricesWorkUnit.elementAt(i);
					precioUOResult.setDescripcion(pUO.descripcion);
					precioUOResult.setIdOferContrat(pUO.idOferContrat);
					precioUOResult.setIdOferUuoo(pUO.idOferUuoo);
					precioUOResult.setIdUuooContr(pUO.idUuooContr);
					precioUOResult.setImpUnidad(pUO.impUnidad);
					precioUOResult.setOptimistLock(pUO.optimistLock);
					result.addPrecioUO(precioUOResult);
				}
			}
			
			// Present only when addPriceSquareDup ran; its ids are not sent, only codes,
			// descriptions and rate.
			if ((_vecPriceSquareList != null) && (_vecPriceSquareList.size() > 0))
			{
				for (int i=0;i<_vecPriceSquareList.size();i++)
				{
					listaCuadrosResult = new ICenManRPWebObtainElementsResult.ListaCuadros();
					CuadroPrecio cp = (CuadroPrecio)_vecPriceSquareList.elementAt(i);
					listaCuadrosResult.setCodCategoria(cp.categoria);
					listaCuadrosResult.setTipoHora(cp.tipoHora);
					listaCuadrosResult.setImpHora(cp.impHora);
					listaCuadrosResult.setDesCategoria(cp.desCategoria);
					listaCuadrosResult.setDesTipoHora(cp.desTipoHora);
					result.addListaCuadros(listaCuadrosResult);
				}
			}
			
			// The cast holds because result was created as a
			// CenManRPWebObtainElementsResultDOMImpl above.
			aux = (CenManRPWebObtainElementsResultDOMImpl)result;

		}
		catch (InvalidResult e)
		{
			// Failures while filling the result use the same key as request format errors.
			throw Exception_helper.convertToCenBusinessRuleException(e,-100,_ERROR_XML, _ERROR_XML);
		}
		
		return aux;
	}

  }
