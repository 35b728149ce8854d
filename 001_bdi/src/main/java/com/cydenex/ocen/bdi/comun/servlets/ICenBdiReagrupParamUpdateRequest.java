/*
 * Describes the request for updating a grouping and gives read-only access to its fields. The
 * outer CenBdiReagrupParamUpdate structure holds one Grouping. Grouping carries five scalar fields
 * plus one list_element child, and that child holds a sequence of Element entries, each with an
 * id_entity string. A caller reads down the tree: getGrouping, then getListElement, then
 * getElementCount and getElement(index) for each index below the count. Each getter finds its
 * field by adding a fixed position to the offset recorded when the definitions were appended, so
 * the order of the definition arrays fixes the meaning of every getter.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiReagrupParamUpdateRequest extends Request, IValidable
{
  public Grouping getGrouping() throws InvalidRequest;
  public static class __CenBdiReagrupParamUpdate__ extends ExchangeStructure
  {
    private int nInitialComplexDefinition;
    protected __CenBdiReagrupParamUpdate__( String strName, boolean bRepeatable, boolean bMandatory )
    {
        super( strName, bMandatory, bRepeatable );
        ExchangeStructure[] complexDefinitions =
        {
          new Grouping()         };
        nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
    }
    public __CenBdiReagrupParamUpdate__()
    {
      this( "CenBdiReagrupParamUpdate", false, false );
      writeArranger( new StructureArrangerNudeImpl( this ) );
    }
    public Grouping getGrouping() throws InvalidRequest
    {
      // Reads instance 0 of the sole child definition and casts it; the cast holds because the
      // only definition appended here is a Grouping.
      return (Grouping)readFinalStructureForRead( nInitialComplexDefinition+0 ).readInstance( 0 );
    }
  }
  public static class Grouping extends ExchangeStructure
  {
    private int nInitialSimpleDefinition;
    /**
     * Grouping appends both simple and complex definitions, so it keeps a separate offset for each
     * list.
     */
    private int nInitialComplexDefinition;
    protected Grouping( String strName, boolean bRepeatable, boolean bMandatory )
    {
      super( strName, bMandatory, bRepeatable );
      // Positions 0 to 4 in this array are what the getters below use as
      // nInitialSimpleDefinition+0 through +4, so inserting or reordering an entry here shifts
      // every getter after it. Only id_sec_grouping omits the third constructor argument that the
      // others pass as true.
      ExchangeVariable[] simpleDefinitions =
      {
        new ExchangeVariable_Long( "id_sec_grouping", "ID" ),
        new ExchangeVariable_String( "id_elem_tree", "id element", true ),
        new ExchangeVariable_String( "desc_grouping", "Descripction group", true ),
        new ExchangeVariable_Long( "id_virtual_tree", "id virtual tree", true ),
        new ExchangeVariable_Long( "optimist_lock", "OPTIMIST_LOCK", true )
      };
      nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
      ExchangeStructure[] complexDefinitions =
      {
        new ListElement()         };
      nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
    }
    public Grouping()
    {
      this( "Grouping", false, false );
      writeArranger( new StructureArrangerNudeImpl( this ) );
    }
    public ListElement getListElement() throws InvalidRequest
    {
      return (ListElement)readFinalStructureForRead( nInitialComplexDefinition+0 ).readInstance( 0 );
    }
    public Long getIdSecGrouping() throws InvalidRequest
    {
      // Passes false as the second argument, as every getter in this file does, and returns the
      // boxed Long rather than a primitive.
      return (Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition+0 ], false );
    }
    public String getIdElemTree() throws InvalidRequest
    {
      return (String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition+1 ], false );
    }
    public String getDescGrouping() throws InvalidRequest
    {
      return (String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition+2 ], false );
    }
    public Long getIdVirtualTree() throws InvalidRequest
    {
      return (Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition+3 ], false );
    }
    public Long getOptimistLock() throws InvalidRequest
    {
      return (Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition+4 ], false );
    }
    public static class ListElement extends ExchangeStructure
    {
      private int nInitialComplexDefinition;
      protected ListElement( String strName, boolean bRepeatable, boolean bMandatory )
      {
        super( strName, bMandatory, bRepeatable );
        ExchangeStructure[] complexDefinitions =
        {
          new Element()         };
        nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
      }
      public ListElement()
      {
        this( "list_element", false, false );
        writeArranger( new StructureArrangerNudeImpl( this ) );
      }
      /**
       * Returns how many Element instances were read into the single child definition; valid
       * indexes for getElement run from 0 to this count minus 1.
       */
      public int getElementCount() throws InvalidRequest
      {
        return readFinalStructureForRead( nInitialComplexDefinition+0 ).readInstanceCount();
      }
      public Element getElement( int index ) throws InvalidRequest
      {
        return (Element)readFinalStructureForRead( nInitialComplexDefinition+0 ).readInstance( index );
      }
      public static class Element extends ExchangeStructure
      {
        private int nInitialSimpleDefinition;
        protected Element( String strName, boolean bRepeatable, boolean bMandatory )
        {
          super( strName, bMandatory, bRepeatable );
          ExchangeVariable[] simpleDefinitions =
          {
            new ExchangeVariable_String( "id_entity", "Id elemento agrupado" )
          };
          nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
        }
        public Element()
        {
          // Unlike the other structures here, passes true as the last constructor argument.
          this( "element", false, true );
          writeArranger( new StructureArrangerNudeImpl( this ) );
        }
        public String getIdEntity() throws InvalidRequest
        {
          return (String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition+0 ], false );
        }
      }
    }
  }
}
