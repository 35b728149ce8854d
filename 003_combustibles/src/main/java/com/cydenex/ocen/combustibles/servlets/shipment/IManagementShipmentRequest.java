/*
 * Describes the input of a shipment management request as a tree of exchange structures. The
 * interface exposes three top-level sections, and each nested class declares its fields or child
 * structures in its constructor. Constructors hand their definition arrays to the base class and
 * keep the returned starting offset. Accessors then read at that offset plus a fixed position, so
 * the array order and the accessor indexes must stay in step. The tree is ManagementShipment
 * holding generalData, shipmentData and shipmentDetail; shipmentDetail holds listShipmentQuality,
 * whose shipmentQuality entries are read by count and index.
 */
package com.cydenex.ocen.combustibles.servlets.shipment;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Solicitud para gestionar un shipment.
 */
public interface IManagementShipmentRequest extends Request, IValidable {
  /**
   * Implementations hand back the sections held by __ManagementShipment__, and each call can throw
   * InvalidRequest from the underlying read.
   */
  public GeneralData getGeneralData() throws InvalidRequest;
  public ShipmentData getShipmentData() throws InvalidRequest;
  public ShipmentDetail getShipmentDetail() throws InvalidRequest;
  
  /**
   * @stereotype struct_
   */
  static class __ManagementShipment__ extends ExchangeStructure {
    /**
     * Position in the base class's complex-definition list where the three sections start; the
     * getters add 0, 1 or 2 to it.
     */
    private int nInitialComplexDefinition;
    
    protected __ManagementShipment__(String strName, boolean bRepeatable, boolean bMandatory) {
      // The flags reach the base class as name, mandatory, repeatable, which is the reverse of
      // this constructor's parameter order for the two booleans.
      super(strName, bMandatory, bRepeatable);
      // The array order fixes the positions the getters use: GeneralData at offset + 0,
      // ShipmentData at + 1 and ShipmentDetail at + 2.
      ExchangeStructure[] complexDefinitions = {
          new GeneralData(),
          new ShipmentData(),
          new ShipmentDetail()
      };
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    
    public __ManagementShipment__() {
      this("ManagementShipment", false, false);
      // Runs after the protected constructor has registered the sections, so the arranger sees the
      // full definition; the DOM request class later replaces it through writeArranger.
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    public GeneralData getGeneralData() throws InvalidRequest {
      // Takes the first instance (index 0) of the generalData definition and casts it, which
      // relies on slot 0 holding a GeneralData.
      return (GeneralData)(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
    }
    
    public ShipmentData getShipmentData() throws InvalidRequest {
      return (ShipmentData)(readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0));
    }
    
    public ShipmentDetail getShipmentDetail() throws InvalidRequest {
      return (ShipmentDetail)(readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0));
    }
    
    
  }
  
  /**
   * @stereotype struct_
   */
  static class GeneralData extends ExchangeStructure {
    /**
     * Offset returned by appendSimpleDefinitions; field n of the array below is read at
     * simpleDefinitions[nInitialSimpleDefinition + n].
     */
    private int nInitialSimpleDefinition;
    
    protected GeneralData(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // Twelve entries at positions 0 to 11 that match the getters below, and the first two pass
      // an extra true argument that the rest omit. Inserting an entry shifts every later index, so
      // the getters must be renumbered along with it.
      ExchangeVariable[] simpleDefinitions = {
          new ExchangeVariable_Long("nShipment", "primary key in table CENCMB_SHIPMENT", true),
          new ExchangeVariable_Long("nContratos", "primary key in table CENCMB_CONTRATOS", true),
          new ExchangeVariable_Long("nContratosComb", "primary key in table CENCMB_CONTRATOS_COMB"),
          new ExchangeVariable_Long("codAlmac", "Store of Delivery"),
          new ExchangeVariable_Long("codElemAlmac", "Storage Element"),
          new ExchangeVariable_Date("startDate", "Start date"),
          new ExchangeVariable_Date("endDate", "End date"),
          new ExchangeVariable_String("codReference", "Shipment reference, unique"),
          new ExchangeVariable_String("codState", "State of Shipment"),
          new ExchangeVariable_Double("price", "Price of Shipment"),
          new ExchangeVariable_Long("unitPrice", "Unit price"),
          new ExchangeVariable_Long("optimistLock", "Optimist lock")
      };
      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    
    public GeneralData() {
      this("generalData", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    /**
     * Each getter reads its slot and casts to the Java type of the matching definition: Long for
     * ExchangeVariable_Long, Date, String and Double likewise. A mismatched index could fail with
     * ClassCastException. For example, with an offset of 0, getPrice reads slot 9.
     */
    public Long getNShipment() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false); }
    public Long getNContratos() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false); }
    public Long getNContratosComb() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false); }
    public Long getCodAlmac() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false); }
    public Long getCodElemAlmac() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false); }
    public Date getStartDate() throws InvalidRequest { return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false); }
    public Date getEndDate() throws InvalidRequest { return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false); }
    public String getCodReference() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false); }
    public String getCodState() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false); }
    public Double getPrice() throws InvalidRequest { return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false); }
    /**
     * unitPrice is an ExchangeVariable_Long, so it reads as Long even though price beside it is a
     * Double.
     */
    public Long getUnitPrice() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false); }
    public Long getOptimistLock() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false); }
  }
  
  /**
   * @stereotype struct_
   */
  static class ShipmentData extends ExchangeStructure {
    private int nInitialSimpleDefinition;
    
    protected ShipmentData(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // Nine entries at positions 0 to 8. vesselName is a String; the ports and both unit fields
      // are Longs; the two dates are Dates; the two quantities are Doubles. The getters cast
      // accordingly.
      ExchangeVariable[] simpleDefinitions = {
          new ExchangeVariable_String("vesselName", "primary key in table CEMCMB_ENTREGAS"),
          new ExchangeVariable_Long("portOrigin", "primary key in table CEMCMB_ENTREGAS"),
          new ExchangeVariable_Long("portDestination", "primary key in table CEMCMB_ENTREGAS"),
          new ExchangeVariable_Date("arrivalDate", "primary key in table CEMCMB_ENTREGAS"),
          new ExchangeVariable_Date("releaseDate", "primary key in table CEMCMB_ENTREGAS"),
          new ExchangeVariable_Double("estimatedQuantity", "Vessel quantity"),
          new ExchangeVariable_Long("unitEstimatedQuantity", "Unit Vessel quantity"),
          new ExchangeVariable_Double("theoreticalQuantity", "Shipment quantity"),
          new ExchangeVariable_Long("unitTheoreticalQuantity", "Unit Shipment quantity")
      };
      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    
    public ShipmentData() {
      this("shipmentData", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    /**
     * Same offset-plus-slot reading as GeneralData; each Double quantity at slot 5 or 7 is
     * followed by its Long unit field in the next slot.
     */
    public String getVesselName() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false); }
    public Long getPortOrigin() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false); }
    public Long getPortDestination() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false); }
    public Date getArrivalDate() throws InvalidRequest { return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false); }
    public Date getReleaseDate() throws InvalidRequest { return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false); }
    public Double getEstimatedQuantity() throws InvalidRequest { return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false); }
    public Long getUnitEstimatedQuantity() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false); }
    public Double getTheoreticalQuantity() throws InvalidRequest { return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false); }
    public Long getUnitTheoreticalQuantity() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false); }
  }
  
  /**
   * @stereotype struct_
   */
  static class ShipmentDetail extends ExchangeStructure {
    private int nInitialComplexDefinition;
    
    protected ShipmentDetail(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // Only one child definition, so ListShipmentQuality sits at offset + 0.
      ExchangeStructure[] complexDefinitions = {
          new ListShipmentQuality()
      };
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    
    public ShipmentDetail() {
      this("shipmentDetail", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    public ListShipmentQuality getListShipmentQuality() throws InvalidRequest {
      // Returns the single list wrapper; the individual quality rows are reached through it, not
      // directly from ShipmentDetail.
      return (ListShipmentQuality)(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
    }
    
    
    /**
     * Wrapper whose only child definition is ShipmentQuality; unlike the other sections, its child
     * is read by count and index rather than only instance 0.
     */
    public static class ListShipmentQuality extends ExchangeStructure {
      private int nInitialComplexDefinition;
      
      protected ListShipmentQuality(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        ExchangeStructure[] complexDefinitions = {
            new ShipmentQuality()
        };
        this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }
      
      public ListShipmentQuality() {
        this("listShipmentQuality", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
      }
      
      /**
       * Number of shipmentQuality instances present; read them with getShipmentQuality using
       * indexes 0 to count - 1.
       */
      public int getShipmentQualityCount() throws InvalidRequest { return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount(); }
      /**
       * nIndex is passed straight to readInstance with no range check in this method, so callers
       * should keep it below getShipmentQualityCount.
       */
      public ShipmentQuality getShipmentQuality(int nIndex) throws InvalidRequest { return (ShipmentQuality)(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex)); }
      
      
      /**
       * One quality row: five fields at positions 0 to 4, with nShipmentQuality first and
       * optimistLock last.
       */
      public static class ShipmentQuality extends ExchangeStructure {
        private int nInitialSimpleDefinition;
        
        protected ShipmentQuality(String strName, boolean bRepeatable, boolean bMandatory) {
          super(strName, bMandatory, bRepeatable);
          ExchangeVariable[] simpleDefinitions = {
              new ExchangeVariable_Long("nShipmentQuality", "primary key in table CENCMB_SHIPMENT_QUALITY", true),
              new ExchangeVariable_Long("codParameter", "Parameter code"),
              new ExchangeVariable_Long("codUnit", "Unit Parameter code"),
              new ExchangeVariable_Double("valueParam", "Value Parameter"),
              new ExchangeVariable_Long("optimistLock", "Optimist lock")
          };
          this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        
        public ShipmentQuality() {
          // Unlike the other no-argument constructors, this one passes true as its last argument,
          // which reaches the base class as its second argument.
          this("shipmentQuality", false, true);
          writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        /**
         * valueParam at slot 3 is read as a Double; the other four slots are Longs.
         */
        public Long getNShipmentQuality() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false); }
        public Long getCodParameter() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false); }
        public Long getCodUnit() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false); }
        public Double getValueParam() throws InvalidRequest { return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false); }
        public Long getOptimistLock() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false); }
      }
      
      
    }
    
    
  }
  
  
}
