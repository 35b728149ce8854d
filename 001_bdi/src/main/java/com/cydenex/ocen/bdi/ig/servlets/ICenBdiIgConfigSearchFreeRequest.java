/*
 * Describes a request tree and gives read access to it: a single Global holds three lists,
 * ListIgsDelete, ListIgsNew and ListFields. The first two hold entries of identical shape, each
 * with Long id_info_management, id_panel_conf_info and optimist_lock fields, and the third holds
 * DataField entries with three Long ids, an Integer visible_general and an optimist_lock. Each
 * structure appends its child templates in its constructor and keeps the returned start index, and
 * getters read the slot at base index plus a fixed offset, casting to the type declared there.
 * Callers go from getGlobal to a list getter, then use that list's Count method to bound its
 * indexed getter.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Only getGlobal is declared; __CenBdiIgConfigSearchFree__ holds the matching structure and a
 * getGlobal with the same signature.
 */
public interface ICenBdiIgConfigSearchFreeRequest extends Request,isf.servlets.IValidable {
  public Global getGlobal() 
	throws isf.servlets.InvalidRequest;

    
    /**
     * Top structure "CenBdiIgConfigSearchFree"; its only complex slot is Global, and it has no
     * simple fields.
     */
    class __CenBdiIgConfigSearchFree__ extends ExchangeStructure {

    	/**
    	 * Start index of the Global slot, set once in the constructor.
    	 */
    	private int nInitialComplexDefinition;


			protected __CenBdiIgConfigSearchFree__(String strName, boolean bRepeatable, boolean bMandatory) {
				  super(strName,bMandatory,bRepeatable);

				  ExchangeStructure[] exchangeStructureTemplate= new ExchangeStructure[]
				      { new Global() };
				  nInitialComplexDefinition=appendComplexDefinitions(exchangeStructureTemplate);
			}

    	public __CenBdiIgConfigSearchFree__()
    	{
      	this("CenBdiIgConfigSearchFree", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));

    	}

		    public Global getGlobal() 
		    	throws isf.servlets.InvalidRequest
		    {
		     // Only instance 0 of Global is read.
		     return (Global)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		    }
	}

	/**
	 * Declared public explicitly, though as a member class of an interface it is public and static
	 * either way.
	 */
	public static class Global extends ExchangeStructure{

			    private int nInitialComplexDefinition;


					protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
 					  super(strName,bMandatory,bRepeatable);

 					  // The getters below use offsets in this order: ListIgsDelete +0, ListIgsNew
 					  // +1, ListFields +2; for example, with a start index of 5, getListFields
 					  // reads complex definition 7.
 					  ExchangeStructure[] exchangeStructureTemplate= new ExchangeStructure[]
					      { new ListIgsDelete(), new ListIgsNew(), new ListFields() };
 					  nInitialComplexDefinition=appendComplexDefinitions(exchangeStructureTemplate);
				}

    	public Global()
    	{
				this("Global", false, false);
  				writeArranger(new StructureArrangerNudeImpl(this));

    	}

		    public ListIgsDelete getListIgsDelete() 
		    	throws isf.servlets.InvalidRequest
		    {
		     // Each of the three list getters reads only the first instance of its wrapper.
		     return (ListIgsDelete)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		    }

		    public ListIgsNew getListIgsNew() 
		    	throws isf.servlets.InvalidRequest
		    {
		     return (ListIgsNew)readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0);
		    }

		    public ListFields getListFields() 
		    	throws isf.servlets.InvalidRequest
		    {
		     return (ListFields)readFinalStructureForRead(nInitialComplexDefinition+2).readInstance(0);
		    }

	/**
	 * Wrapper whose one slot holds any number of DataIg entries.
	 */
	public static class ListIgsDelete extends ExchangeStructure{

			    private int nInitialComplexDefinition;


					protected ListIgsDelete(String strName, boolean bRepeatable, boolean bMandatory) {
 					  super(strName,bMandatory,bRepeatable);

 					  ExchangeStructure[] exchangeStructureTemplate= new ExchangeStructure[]
					      { new DataIg() };
 					  nInitialComplexDefinition=appendComplexDefinitions(exchangeStructureTemplate);
				}

    	public ListIgsDelete()
    	{
				this("ListIgsDelete", false, false);
  				writeArranger(new StructureArrangerNudeImpl(this));

    	}

			public int getDataIgCount()
			  throws isf.servlets.InvalidRequest
			{
			    // Counts DataIg entries; with a count of 2, getDataIg accepts indexes 0 and 1.
			    ExchangeStructure struct = (ExchangeStructure)readFinalStructureForRead(nInitialComplexDefinition+0);
			    return struct.readInstanceCount();
			}

			public DataIg getDataIg(int i)
			  throws isf.servlets.InvalidRequest
			{
			    // No range check here; the index goes straight to readInstance.
			    return (DataIg)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(i);
			}

			/**
			 * Entry of the delete list: id_info_management at offset 0, id_panel_conf_info at 1,
			 * optimist_lock at 2.
			 */
			public static class DataIg extends ExchangeStructure{

			    private int nInitialSimpleDefinition;


					protected DataIg(String strName, boolean bRepeatable, boolean bMandatory) {
 					  super(strName,bMandatory,bRepeatable);

 					  // The getters depend on this array order only through their offsets 0 to 2;
 					  // all three entries are Long, so a reorder would read the wrong field
 					  // without failing the casts.
 					  ExchangeVariable[] arrExchangeVariableTemplate=
					      new ExchangeVariable[]{

					          new ExchangeVariable_Long( "id_info_management", "Identificador de la IG", true),
					          new ExchangeVariable_Long( "id_panel_conf_info", "Identificador relacion panel_IG", true),
					          new ExchangeVariable_Long( "optimist_lock", "Valor del optimist_lock", true)
 					  };

					  nInitialSimpleDefinition=
					  appendSimpleDefinitions(arrExchangeVariableTemplate);
				}

    	public DataIg()
    	{
				// The last flag is true here, as for every list element type in this file, while
				// the wrappers pass false.
				this("DataIg", false, true);
  				writeArranger(new StructureArrangerNudeImpl(this));

    	}


    	public java.lang.Long getIdInfoManagement() 
    		throws isf.servlets.InvalidRequest
    	{
    	  return (java.lang.Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0],false);
    	}

    	public java.lang.Long getIdPanelConfInfo() 
    		throws isf.servlets.InvalidRequest
    	{
    	  return (java.lang.Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1],false);
    	}

    	public java.lang.Long getOptimistLock() 
    		throws isf.servlets.InvalidRequest
    	{
    	  return (java.lang.Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+2],false);
    	}



			}

	}

	/**
	 * Same layout and accessor pattern as ListIgsDelete, but its slot holds DataIgNew entries.
	 */
	public static class ListIgsNew extends ExchangeStructure{

			    private int nInitialComplexDefinition;


					protected ListIgsNew(String strName, boolean bRepeatable, boolean bMandatory) {
 					  super(strName,bMandatory,bRepeatable);

 					  ExchangeStructure[] exchangeStructureTemplate= new ExchangeStructure[]
					      { new DataIgNew() };
 					  nInitialComplexDefinition=appendComplexDefinitions(exchangeStructureTemplate);
				}

    	public ListIgsNew()
    	{
				this("ListIgsNew", false, false);
  				writeArranger(new StructureArrangerNudeImpl(this));

    	}

			/**
			 * Bounds getDataIgNew: valid indexes run from 0 to this count minus 1.
			 */
			public int getDataIgNewCount()
			  throws isf.servlets.InvalidRequest
			{
			    ExchangeStructure struct = (ExchangeStructure)readFinalStructureForRead(nInitialComplexDefinition+0);
			    return struct.readInstanceCount();
			}

			public DataIgNew getDataIgNew(int i)
			  throws isf.servlets.InvalidRequest
			{
			    return (DataIgNew)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(i);
			}

			/**
			 * Has the same three Long fields at the same offsets as DataIg, but it is a distinct
			 * class, so the casts in the two lists are not interchangeable.
			 */
			public static class DataIgNew extends ExchangeStructure{

			    private int nInitialSimpleDefinition;


					protected DataIgNew(String strName, boolean bRepeatable, boolean bMandatory) {
 					  super(strName,bMandatory,bRepeatable);

 					  ExchangeVariable[] arrExchangeVariableTemplate=
					      new ExchangeVariable[]{

					          new ExchangeVariable_Long( "id_info_management", "Identificador de la IG", true),
					          new ExchangeVariable_Long( "id_panel_conf_info", "Identificador relacion panel_IG", true),
					          new ExchangeVariable_Long( "optimist_lock", "Valor del optimist_lock", true)
 					  };

					  nInitialSimpleDefinition=
					  appendSimpleDefinitions(arrExchangeVariableTemplate);
				}

    	public DataIgNew()
    	{
				this("DataIgNew", false, true);
  				writeArranger(new StructureArrangerNudeImpl(this));

    	}


    	public java.lang.Long getIdInfoManagement() 
    		throws isf.servlets.InvalidRequest
    	{
    	  return (java.lang.Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0],false);
    	}

    	public java.lang.Long getIdPanelConfInfo() 
    		throws isf.servlets.InvalidRequest
    	{
    	  return (java.lang.Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1],false);
    	}

    	public java.lang.Long getOptimistLock() 
    		throws isf.servlets.InvalidRequest
    	{
    	  return (java.lang.Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+2],false);
    	}



			}

	}

	/**
	 * Wrapper whose slot holds the DataField entries, counted by getDataFieldCount and read by
	 * index.
	 */
	public static class ListFields extends ExchangeStructure{

			    private int nInitialComplexDefinition;


					protected ListFields(String strName, boolean bRepeatable, boolean bMandatory) {
 					  super(strName,bMandatory,bRepeatable);

 					  ExchangeStructure[] exchangeStructureTemplate= new ExchangeStructure[]
					      { new DataField() };
 					  nInitialComplexDefinition=appendComplexDefinitions(exchangeStructureTemplate);
				}

    	public ListFields()
    	{
				this("ListFields", false, false);
  				writeArranger(new StructureArrangerNudeImpl(this));

    	}

			public int getDataFieldCount()
			  throws isf.servlets.InvalidRequest
			{
			    ExchangeStructure struct = (ExchangeStructure)readFinalStructureForRead(nInitialComplexDefinition+0);
			    return struct.readInstanceCount();
			}

			public DataField getDataField(int i)
			  throws isf.servlets.InvalidRequest
			{
			    return (DataField)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(i);
			}

			/**
			 * Field entry with five simple values: offsets 0 to 2 and 4 are Long, and offset 3 is
			 * the Integer visible_general.
			 */
			public static class DataField extends ExchangeStructure{

			    private int nInitialSimpleDefinition;


					protected DataField(String strName, boolean bRepeatable, boolean bMandatory) {
 					  super(strName,bMandatory,bRepeatable);

 					  // visible_general is the only ExchangeVariable_Int in this file; because it
 					  // sits before optimist_lock, optimist_lock is read at offset 4.
 					  ExchangeVariable[] arrExchangeVariableTemplate=
					      new ExchangeVariable[]{

					          new ExchangeVariable_Long( "id_info_manag_col", "Identificador de la relación ig_columna", true),
					          new ExchangeVariable_Long( "id_criteria_type", "Identificador del tipo de criterio", true),
					          new ExchangeVariable_Long( "id_manage_criteria", "Identificador de tipo de campo", true),
					          new ExchangeVariable_Int( "visible_general", "Indicador de si hay que activarlo o no", true),
					          new ExchangeVariable_Long( "optimist_lock", "Valor del optimist_lock", true)
 					  };

					  nInitialSimpleDefinition=
					  appendSimpleDefinitions(arrExchangeVariableTemplate);
				}

    	public DataField()
    	{
				this("DataField", false, true);
  				writeArranger(new StructureArrangerNudeImpl(this));

    	}


    	public java.lang.Long getIdInfoManagCol() 
    		throws isf.servlets.InvalidRequest
    	{
    	  return (java.lang.Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0],false);
    	}

    	public java.lang.Long getIdCriteriaType() 
    		throws isf.servlets.InvalidRequest
    	{
    	  return (java.lang.Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1],false);
    	}

    	public java.lang.Long getIdManageCriteria() 
    		throws isf.servlets.InvalidRequest
    	{
    	  return (java.lang.Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+2],false);
    	}

    	public java.lang.Integer getVisibleGeneral() 
    		throws isf.servlets.InvalidRequest
    	{
    	  // Cast to Integer because position 3 is declared with ExchangeVariable_Int.
    	  return (java.lang.Integer)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+3],false);
    	}

    	public java.lang.Long getOptimistLock() 
    		throws isf.servlets.InvalidRequest
    	{
    	  // Offset 4 is the last of the five template entries.
    	  return (java.lang.Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+4],false);
    	}



			}

	}
	}
}
