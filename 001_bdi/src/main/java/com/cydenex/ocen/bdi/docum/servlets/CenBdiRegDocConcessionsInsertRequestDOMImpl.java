/*
 * Wraps an XML request document for inserting a concession record. On construction or on
 * setDocument it builds a fresh __CenBdiRegDocConcessionsInsert__ and has a
 * StructureArrangerDOMImpl3 fill it from the document's root element. Every accessor then reads
 * from that filled object. The repeated groups Instalacion, Municipio and Documento have count,
 * indexed get and exists methods. Each single-valued field has a getter plus an exists check that
 * is true only for a non-null value. Mandatory-field checking is a separate step, done by
 * validateMandatoryFields after the values have been loaded.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import java.util.Date;

import org.w3c.dom.Document;

public class CenBdiRegDocConcessionsInsertRequestDOMImpl
	extends RequestDOMImp
	implements 	ICenBdiRegDocConcessionsInsertRequest
{
	/**
	 * Holds the values parsed from the current document. It is replaced by a new instance on every
	 * initialize call, so it matches the document last given to the constructor or to setDocument.
	 */
	private __CenBdiRegDocConcessionsInsert__ mainObject;

	public CenBdiRegDocConcessionsInsertRequestDOMImpl(Document document)
	{
		// The superclass must store the document first, because initialize reads it back through
		// getDocument().
		super(document);
		initialize();
	}

	/**
	 * Declared final so subclasses cannot replace the document without also rebuilding mainObject
	 * from it.
	 */
	@Override
	public final void setDocument(Document document)
	{
		// Stores the new document before initialize runs, so the rebuild reads the new root
		// element and not the previous one.
		super.setDocument(document);
		initialize();
	}

	/**
	 * Builds the holder and attaches an arranger to it with writeArranger, then loads the root
	 * element's content through that arranger. The arranger has to be attached before the load,
	 * because validateMandatoryFields later gets it back through readArranger. The two boolean
	 * flags are the reverse of the pair the result class passes before it calls setSourceNode.
	 */
	private void initialize()
	{
		mainObject = new __CenBdiRegDocConcessionsInsert__();
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException e)
		{
			// Format errors found while loading become an unchecked RuntimeException carrying only
			// the message text, so the constructor and setDocument declare no checked exception
			// for them.
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Gets back the arranger stored by initialize and checks the top-level structure. Missing or
	 * malformed mandatory fields are reported here and not while loading, so a request with gaps
	 * can still be built and then inspected.
	 */
	@Override
	public void validateMandatoryFields()
		throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Count of the repeated Instalacion entries, read from the holder. Valid indexes for
	 * getInstalacion are presumably 0 to count minus 1, but the holder decides what an
	 * out-of-range index does.
	 */
	@Override
	public int getInstalacionCount()
		throws InvalidRequest
	{
		return mainObject.getInstalacionCount();
	}

	@Override
	public Instalacion getInstalacion(int index)
		throws InvalidRequest
	{
		return mainObject.getInstalacion(index);
	}

	/**
	 * Unlike the single-valued fields below, the three group exists methods ask the holder
	 * directly and do not go through a getter or catch InvalidRequest.
	 */
	@Override
	public boolean existsInstalacion()
	{
		return mainObject.existsInstalacion();
	}

	@Override
	public int getMunicipioCount()
		throws InvalidRequest
	{
		return mainObject.getMunicipioCount();
	}

	@Override
	public Municipio getMunicipio(int index)
		throws InvalidRequest
	{
		return mainObject.getMunicipio(index);
	}

	@Override
	public boolean existsMunicipio()
	{
		return mainObject.existsMunicipio();
	}

	/**
	 * Documento follows the same count, index and exists pattern as Instalacion and Municipio,
	 * using the holder's own list.
	 */
	@Override
	public int getDocumentoCount()
		throws InvalidRequest
	{
		return mainObject.getDocumentoCount();
	}

	@Override
	public Documento getDocumento(int index)
		throws InvalidRequest
	{
		return mainObject.getDocumento(index);
	}

	@Override
	public boolean existsDocumento()
	{
		return mainObject.existsDocumento();
	}

	@Override
	public String getConcesion()
		throws InvalidRequest
	{
		return mainObject.getConcesion();
	}

	/**
	 * Returns false both when the value is absent (null) and when the getter throws
	 * InvalidRequest, so callers cannot tell a missing field from an unreadable one. For example,
	 * a request without this element gives false, not an exception. Every exists method for a
	 * single value below uses the same pattern.
	 */
	@Override
	public boolean existsConcesion()
	{
		try
		{
			return getConcesion() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	@Override
	public String getLocalizacion()
		throws InvalidRequest
	{
		return mainObject.getLocalizacion();
	}

	@Override
	public boolean existsLocalizacion()
	{
		try
		{
			return getLocalizacion() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	@Override
	public String getDocOficial()
		throws InvalidRequest
	{
		return mainObject.getDocOficial();
	}

	@Override
	public boolean existsDocOficial()
	{
		try
		{
			return getDocOficial() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	/**
	 * Numeric fields come back as boxed Long or Double. The exists check relies on null meaning
	 * the element was not supplied, so callers should check it before unboxing to avoid a
	 * NullPointerException.
	 */
	@Override
	public Long getIdElemento()
		throws InvalidRequest
	{
		return mainObject.getIdElemento();
	}

	@Override
	public boolean existsIdElemento()
	{
		try
		{
			return getIdElemento() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	/**
	 * Date values are returned exactly as the holder gives them, with no copying or formatting in
	 * this class.
	 */
	@Override
	public Date getFecComputo()
		throws InvalidRequest
	{
		return mainObject.getFecComputo();
	}

	@Override
	public boolean existsFecComputo()
	{
		try
		{
			return getFecComputo() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	@Override
	public Long getPeriodo()
		throws InvalidRequest
	{
		return mainObject.getPeriodo();
	}

	@Override
	public boolean existsPeriodo()
	{
		try
		{
			return getPeriodo() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	@Override
	public Date getFecCaducidad()
		throws InvalidRequest
	{
		return mainObject.getFecCaducidad();
	}

	@Override
	public boolean existsFecCaducidad()
	{
		try
		{
			return getFecCaducidad() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	@Override
	public Date getFecOtorgamiento()
		throws InvalidRequest
	{
		return mainObject.getFecOtorgamiento();
	}

	@Override
	public boolean existsFecOtorgamiento()
	{
		try
		{
			return getFecOtorgamiento() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	@Override
	public String getTitLegal()
		throws InvalidRequest
	{
		return mainObject.getTitLegal();
	}

	@Override
	public boolean existsTitLegal()
	{
		try
		{
			return getTitLegal() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	@Override
	public String getTitAdministrativo()
		throws InvalidRequest
	{
		return mainObject.getTitAdministrativo();
	}

	@Override
	public boolean existsTitAdministrativo()
	{
		try
		{
			return getTitAdministrativo() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	@Override
	public String getConfederacionHidro()
		throws InvalidRequest
	{
		return mainObject.getConfederacionHidro();
	}

	@Override
	public boolean existsConfederacionHidro()
	{
		try
		{
			return getConfederacionHidro() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	@Override
	public String getCuenca()
		throws InvalidRequest
	{
		return mainObject.getCuenca();
	}

	@Override
	public boolean existsCuenca()
	{
		try
		{
			return getCuenca() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	@Override
	public String getRioPrincipal()
		throws InvalidRequest
	{
		return mainObject.getRioPrincipal();
	}

	@Override
	public boolean existsRioPrincipal()
	{
		try
		{
			return getRioPrincipal() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	@Override
	public String getRioSecundario()
		throws InvalidRequest
	{
		return mainObject.getRioSecundario();
	}

	@Override
	public boolean existsRioSecundario()
	{
		try
		{
			return getRioSecundario() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	/**
	 * The Toma and Rest fields come in two numbered sets, X, Y, Z and Uso for set 1 and then for
	 * set 2. Each one is a separate getter and exists pair, with no check that a set is complete.
	 * For example, TomaX1 can exist while TomaY1 is null.
	 */
	@Override
	public Double getTomaX1()
		throws InvalidRequest
	{
		return mainObject.getTomaX1();
	}

	@Override
	public boolean existsTomaX1()
	{
		try
		{
			return getTomaX1() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	@Override
	public Double getTomaY1()
		throws InvalidRequest
	{
		return mainObject.getTomaY1();
	}

	@Override
	public boolean existsTomaY1()
	{
		try
		{
			return getTomaY1() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	@Override
	public Double getTomaZ1()
		throws InvalidRequest
	{
		return mainObject.getTomaZ1();
	}

	@Override
	public boolean existsTomaZ1()
	{
		try
		{
			return getTomaZ1() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	@Override
	public Long getTomaUso1()
		throws InvalidRequest
	{
		return mainObject.getTomaUso1();
	}

	/**
	 * Like every other exists method here, this one calls its own public getter rather than the
	 * holder, so an override of the getter in a subclass also changes the result of this check.
	 */
	@Override
	public boolean existsTomaUso1()
	{
		try
		{
			return getTomaUso1() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	@Override
	public Double getRestX1()
		throws InvalidRequest
	{
		return mainObject.getRestX1();
	}

	@Override
	public boolean existsRestX1()
	{
		try
		{
			return getRestX1() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	@Override
	public Double getRestY1()
		throws InvalidRequest
	{
		return mainObject.getRestY1();
	}

	@Override
	public boolean existsRestY1()
	{
		try
		{
			return getRestY1() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	@Override
	public Double getRestZ1()
		throws InvalidRequest
	{
		return mainObject.getRestZ1();
	}

	@Override
	public boolean existsRestZ1()
	{
		try
		{
			return getRestZ1() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	@Override
	public Long getRestUso1()
		throws InvalidRequest
	{
		return mainObject.getRestUso1();
	}

	@Override
	public boolean existsRestUso1()
	{
		try
		{
			return getRestUso1() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	/**
	 * The second set mirrors the first. Its getters read separate fields of the holder, so filling
	 * or omitting set 1 has no effect on what set 2 returns.
	 */
	@Override
	public Double getTomaX2()
		throws InvalidRequest
	{
		return mainObject.getTomaX2();
	}

	@Override
	public boolean existsTomaX2()
	{
		try
		{
			return getTomaX2() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	@Override
	public Double getTomaY2()
		throws InvalidRequest
	{
		return mainObject.getTomaY2();
	}

	@Override
	public boolean existsTomaY2()
	{
		try
		{
			return getTomaY2() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	@Override
	public Double getTomaZ2()
		throws InvalidRequest
	{
		return mainObject.getTomaZ2();
	}

	@Override
	public boolean existsTomaZ2()
	{
		try
		{
			return getTomaZ2() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	@Override
	public Long getTomaUso2()
		throws InvalidRequest
	{
		return mainObject.getTomaUso2();
	}

	@Override
	public boolean existsTomaUso2()
	{
		try
		{
			return getTomaUso2() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	@Override
	public Double getRestX2()
		throws InvalidRequest
	{
		return mainObject.getRestX2();
	}

	@Override
	public boolean existsRestX2()
	{
		try
		{
			return getRestX2() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	@Override
	public Double getRestY2()
		throws InvalidRequest
	{
		return mainObject.getRestY2();
	}

	@Override
	public boolean existsRestY2()
	{
		try
		{
			return getRestY2() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	@Override
	public Double getRestZ2()
		throws InvalidRequest
	{
		return mainObject.getRestZ2();
	}

	@Override
	public boolean existsRestZ2()
	{
		try
		{
			return getRestZ2() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	@Override
	public Long getRestUso2()
		throws InvalidRequest
	{
		return mainObject.getRestUso2();
	}

	@Override
	public boolean existsRestUso2()
	{
		try
		{
			return getRestUso2() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	@Override
	public String getUsos()
		throws InvalidRequest
	{
		return mainObject.getUsos();
	}

	@Override
	public boolean existsUsos()
	{
		try
		{
			return getUsos() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	@Override
	public String getEstAdministrativo()
		throws InvalidRequest
	{
		return mainObject.getEstAdministrativo();
	}

	@Override
	public boolean existsEstAdministrativo()
	{
		try
		{
			return getEstAdministrativo() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	@Override
	public String getEstLegal()
		throws InvalidRequest
	{
		return mainObject.getEstLegal();
	}

	@Override
	public boolean existsEstLegal()
	{
		try
		{
			return getEstLegal() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	/**
	 * The C fields and the SaltoB maximum and minimum are independent Doubles. Nothing here checks
	 * that SaltoBMin is not greater than SaltoBMax.
	 */
	@Override
	public Double getCTurbina()
		throws InvalidRequest
	{
		return mainObject.getCTurbina();
	}

	@Override
	public boolean existsCTurbina()
	{
		try
		{
			return getCTurbina() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	@Override
	public Double getCBomba()
		throws InvalidRequest
	{
		return mainObject.getCBomba();
	}

	@Override
	public boolean existsCBomba()
	{
		try
		{
			return getCBomba() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	@Override
	public Double getCEcologico()
		throws InvalidRequest
	{
		return mainObject.getCEcologico();
	}

	@Override
	public boolean existsCEcologico()
	{
		try
		{
			return getCEcologico() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	@Override
	public Double getSaltoBMax()
		throws InvalidRequest
	{
		return mainObject.getSaltoBMax();
	}

	@Override
	public boolean existsSaltoBMax()
	{
		try
		{
			return getSaltoBMax() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	@Override
	public Double getSaltoBMin()
		throws InvalidRequest
	{
		return mainObject.getSaltoBMin();
	}

	@Override
	public boolean existsSaltoBMin()
	{
		try
		{
			return getSaltoBMin() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	@Override
	public String getCondicionado()
		throws InvalidRequest
	{
		return mainObject.getCondicionado();
	}

	@Override
	public boolean existsCondicionado()
	{
		try
		{
			return getCondicionado() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}

	/**
	 * This is the last single-valued field. Like the others, it passes through whatever string the
	 * holder produced, and an empty element is not turned into null here.
	 */
	@Override
	public String getObservaciones()
		throws InvalidRequest
	{
		return mainObject.getObservaciones();
	}

	@Override
	public boolean existsObservaciones()
	{
		try
		{
			return getObservaciones() != null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	}
}
