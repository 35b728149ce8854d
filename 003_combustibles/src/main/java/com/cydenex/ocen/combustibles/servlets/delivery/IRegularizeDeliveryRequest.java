package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Request shape: an optional listEntregas holding repeatable entrega entries. Each entrega may
 * carry one paramList of repeatable param entries. Every getter in the nested classes reads a slot
 * by its position in the definition arrays.
 */
public interface IRegularizeDeliveryRequest extends Request, IValidable {

  public ListEntregas getListEntregas() throws InvalidRequest;
  public boolean existsListEntregas();

  /**
   * Root structure "regularizeDelivery", whose only complex child is ListEntregas.
   */
  static public class __RegularizeDelivery__ extends ExchangeStructure3 {
    private int nInitialComplexDefinition;

    /**
     * Static, so one Session value is shared by every instance of this class and every thread. The
     * anonymous subclass overrides initialValue to return a new Session.
     */
    static Session SESSION=new Session() {
      @Override
      protected Session initialValue() {
        return new Session();
      }
    };

    /**
     * Builds only the definitions. The public constructor attaches the arranger afterwards, once
     * the definitions exist, because the arranger is handed this.
     */
    protected __RegularizeDelivery__(String strName,boolean bRepeatable,boolean bMandatory) {
      super(strName,bRepeatable,bMandatory);

      ExchangeStructure[] acomplexdef={
        new ListEntregas()
      };
      // The returned value is kept as the base slot and getters add a fixed offset to it. The
      // order of acomplexdef must therefore match those offsets.
      nInitialComplexDefinition=appendComplexDefinitions(acomplexdef);
    }
    public __RegularizeDelivery__() {
      this("regularizeDelivery",false,false);
      // The arranger receives this only after the constructor above has appended the definitions.
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Assigns the static field, so the new session is seen by every instance, not only this one.
     */
    void writeSession(Session session) {
      SESSION=session;
    }
    Session readSession() {
      return SESSION;
    }

    public ListEntregas getListEntregas() throws InvalidRequest {
      FinalStructure final_structure=readFinalStructureForRead(nInitialComplexDefinition+0);
      // listEntregas is declared non-repeatable, so only instance 0 is read.
      return (ListEntregas) final_structure.readInstance(0);
    }
    /**
     * A null instance and an InvalidRequest both yield false. Callers cannot tell a missing list
     * from an unreadable one.
     */
    public boolean existsListEntregas() {
      try {
        return (this.getListEntregas() != null);
      } catch(InvalidRequest e) {
        return false;
      }
    }
  }
  /**
   * Holds the settings shared by the whole batch (regularizacionMasiva, central,
   * regularizarPuerto) plus the repeatable entrega entries.
   */
  static public class ListEntregas extends ExchangeStructure3 {
    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;

    protected ListEntregas(String strName,boolean bRepeatable,boolean bMandatory) {
      super(strName,bRepeatable,bMandatory);

      // Positions here are the getter offsets: regularizacionMasiva +0, central +1,
      // regularizarPuerto +2. Adding or reordering entries changes what each getter below returns.
      ExchangeVariable[] asimpledef={
        new ExchangeVariable_String("regularizacionMasiva",""),
        new ExchangeVariable_Long("central","Central para la cual se regularizan entregas"),
        new ExchangeVariable_Boolean("regularizarPuerto","Indica si hay que regularizar la entrega en puerto cuando se regulariza en origen")
      };
      nInitialSimpleDefinition=appendSimpleDefinitions(asimpledef);

      ExchangeStructure[] acomplexdef={
        new Entrega()
      };
      // Entrega is the only complex child, at offset 0.
      nInitialComplexDefinition=appendComplexDefinitions(acomplexdef);
    }

    public ListEntregas() {
      this("listEntregas",false,false);
      this.writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Returns 0 when no entrega was sent; existsEntrega relies on that.
     */
    public int getEntregaCount() throws InvalidRequest {
      FinalStructure final_structure=readFinalStructureForRead(nInitialComplexDefinition+0);
      return final_structure.readInstanceCount();
    }
    /**
     * Pair with getEntregaCount() to walk the repeated entries.
     */
    public Entrega getEntrega(int ninstance) throws InvalidRequest {
      FinalStructure final_structure=readFinalStructureForRead(nInitialComplexDefinition+0);
      return (Entrega) final_structure.readInstance(ninstance);
    }
    /**
     * True only when at least one entrega is present; a read failure counts as none.
     */
    public boolean existsEntrega() {
      try {
        return (this.getEntregaCount() > 0);
      } catch(InvalidRequest e) {
        return false;
      }
    }
    public String getRegularizacionMasiva() throws InvalidRequest {
      return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
    }
    public boolean existsRegularizacionMasiva() {
      try {
        return (this.getRegularizacionMasiva() != null);
      } catch(InvalidRequest e) {
        return false;
      }
    }
    /**
     * May return null; existsCentral treats null as absent.
     */
    public Long getCentral() throws InvalidRequest {
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
    }
    public boolean existsCentral() {
      try {
        return (this.getCentral() != null);
      } catch(InvalidRequest e) {
        return false;
      }
    }
    /**
     * Boolean fields are the only ones read with true as the second argument, and the result is
     * unboxed to a primitive boolean.
     */
    public boolean getRegularizarPuerto() throws InvalidRequest {
      return ((Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],true)).booleanValue();
    }
    /**
     * Presence is judged by whether the read throws, not by a null check, because the getter
     * returns a primitive.
     */
    public boolean existsRegularizarPuerto() {
      try {
        this.getRegularizarPuerto();
        return true;
      } catch(InvalidRequest e) {
        return false;
      }
    }

    /**
     * One repeatable delivery entry: 26 simple fields followed by a single ParamList child.
     */
    static public class Entrega extends ExchangeStructure3 {
      private int nInitialSimpleDefinition;
      private int nInitialComplexDefinition;

      protected Entrega(String strName,boolean bRepeatable,boolean bMandatory) {
        super(strName,bRepeatable,bMandatory);

        // Getters read these by position, so array order is the contract: modo is +0, nEntregas +1
        // and so on up to vinculante at +25. Inserting an entry shifts every later getter; one
        // added just before vinculante would be what getVinculante then reads at +25.
        ExchangeVariable[] asimpledef={
          new ExchangeVariable_String("modo","Modo alta o modificacion",true),
          new ExchangeVariable_Long("nEntregas","Codigo de la entrega",true),
          new ExchangeVariable_Long("codVersion","Versión de la entrega",true),
          new ExchangeVariable_Long("optimistLock","Optimist lock de la version actual",true),
          new ExchangeVariable_Long("optimistLockReg","Optimist lock de la regularizacion"),
          new ExchangeVariable_DateTime("fecRegul","Fecha de regularizacion",true),
          new ExchangeVariable_Double("cantidadEntregaReg","Cantidad regularizada de la entrega",true),
          new ExchangeVariable_Double("cantidadEntregaFacturableReg","Cantidad facturable regularizada de la entrega"),
          new ExchangeVariable_Boolean("cantidadFacturableRegul","Indicador de Cantidad Facturable Regularizada de la entrega"),
          new ExchangeVariable_Double("cantidadAlbaranReg","Cantidad regularizada del albaran"),
          new ExchangeVariable_Long("codUnidadEnt","Unidad por defecto de las cantidades de la entrega",true),
          new ExchangeVariable_Double("cantidadReferReg","Cantidad regularizada de referencia"),
          new ExchangeVariable_String("codTermEnCon","Término de energía de consumo"),
          new ExchangeVariable_Double("cantidadEntPagoReg","Cantidad regularizada a facturar",true),
          new ExchangeVariable_Double("cantidadExistAnt","Cantidad en existencias anterior a la regularizacion",true),
          new ExchangeVariable_Double("cantidadExistReg","Cantidad en existencias regularizada",true),
          new ExchangeVariable_Double("factorConvExistReg","Factor de conversion entre cantidad en existencias y cantidad de referencia",true),
          new ExchangeVariable_Long("codUnidadExist","Unidad por defecto de la cantidad en existencias",true),
          new ExchangeVariable_String("observaciones","Observaciones"),
          new ExchangeVariable_Long("nContratosComb","Contrato de combustible asociado a la unidad de suministro",true),
          new ExchangeVariable_Long("nEntregasLote","Lote al que está asociada la entrega"),
          new ExchangeVariable_Long("codVersionLote","Ultima versión del lote"),
          new ExchangeVariable_Long("optimistLockLote","Optimist lock de la ultima version del lote"),
          new ExchangeVariable_Boolean("calidadModificada","Indicador de si la calidad ha sido modificada por el usuario",true),
          new ExchangeVariable_Boolean("actualizarExistencias","Indicador de si se debe actualizar existencias",true),
          new ExchangeVariable_Boolean("vinculante","Indicador de entrega vinculante",true)
        };

        // Simple and complex definitions each keep their own base. Offsets into one list are
        // counted independently of the other.
        nInitialSimpleDefinition=appendSimpleDefinitions(asimpledef);
        ExchangeStructure[] acomplexdef={new ParamList()};
        nInitialComplexDefinition=appendComplexDefinitions(acomplexdef);
      }
      public Entrega() {
        // Declared repeatable, unlike listEntregas and paramList, so one ListEntregas can carry
        // several entregas.
        this("entrega",true,false);
        this.writeArranger(new StructureArrangerNudeImpl2(this));
      }

      public ParamList getParamList() throws InvalidRequest {
        FinalStructure final_structure=readFinalStructureForRead(nInitialComplexDefinition+0);
        // paramList is non-repeatable, so only instance 0 is read.
        return (ParamList) final_structure.readInstance(0);
      }
      public boolean existsParamList() {
        try {
          return (this.getParamList() != null);
        } catch(InvalidRequest e) {
          return false;
        }
      }

      public String getModo() throws InvalidRequest {
        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
      }
      public boolean existsModo() {
        try {
          return (this.getModo() != null);
        } catch(InvalidRequest e) {
          return false;
        }
      }
      public Long getNEntregas() throws InvalidRequest {
        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
      }
      public boolean existsNEntregas() {
        try {
          return (this.getNEntregas() != null);
        } catch(InvalidRequest e) {
          return false;
        }
      }
      public Long getCodVersion() throws InvalidRequest {
        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
      }
      public boolean existsCodVersion() {
        try {
          return (this.getCodVersion() != null);
        } catch(InvalidRequest e) {
          return false;
        }
      }
      public Long getOptimistLock() throws InvalidRequest {
        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
      }
      public boolean existsOptimistLock() {
        try {
          return (this.getOptimistLock() != null);
        } catch(InvalidRequest e) {
          return false;
        }
      }
      public Long getOptimistLockReg() throws InvalidRequest {
        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
      }
      public boolean existsOptimistLockReg() {
        try {
          return (this.getOptimistLockReg() != null);
        } catch(InvalidRequest e) {
          return false;
        }
      }
      public Date getFecRegul() throws InvalidRequest {
        return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);
      }
      public boolean existsFecRegul() {
        try {
          return (this.getFecRegul() != null);
        } catch(InvalidRequest e) {
          return false;
        }
      }
      public Double getCantidadEntregaReg() throws InvalidRequest {
        return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false);
      }
      public boolean existsCantidadEntregaReg() {
        try {
          return (this.getCantidadEntregaReg() != null);
        } catch(InvalidRequest e) {
          return false;
        }
      }
      public Double getCantidadEntregaFacturableReg() throws InvalidRequest {
        return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false);
      }
      public boolean existsCantidadEntregaFacturableReg() {
        try {
          return (this.getCantidadEntregaFacturableReg() != null);
        } catch(InvalidRequest e) {
          return false;
        }
      }
      /**
       * Slot +8 is the first boolean in this structure. Like the other booleans it is read with
       * true and unboxed, so there is no null result.
       */
      public boolean getCantidadFacturableRegul() throws InvalidRequest {
        return ((Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],true)).booleanValue();
      }
      /**
       * True whenever the read does not throw, the same rule as the other boolean fields.
       */
      public boolean existsCantidadFacturableRegul() {
        try {
          this.getCantidadFacturableRegul();
          return true;
        } catch(InvalidRequest e) {
          return false;
        }
      }
      public Double getCantidadAlbaranReg() throws InvalidRequest {
        return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],false);
      }
      public boolean existsCantidadAlbaranReg() {
        try {
          return (this.getCantidadAlbaranReg() != null);
        } catch(InvalidRequest e) {
          return false;
        }
      }
      public Long getCodUnidadEnt() throws InvalidRequest {
        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10],false);
      }
      public boolean existsCodUnidadEnt() {
        try {
          return (this.getCodUnidadEnt() != null);
        } catch(InvalidRequest e) {
          return false;
        }
      }
      public Double getCantidadReferReg() throws InvalidRequest {
        return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11],false);
      }
      public boolean existsCantidadReferReg() {
        try {
          return (this.getCantidadReferReg() != null);
        } catch(InvalidRequest e) {
          return false;
        }
      }
      public String getCodTermEnCon() throws InvalidRequest {
        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12],false);
      }
      public boolean existsCodTermEnCon() {
        try {
          return (this.getCodTermEnCon() != null);
        } catch(InvalidRequest e) {
          return false;
        }
      }
      public Double getCantidadEntPagoReg() throws InvalidRequest {
        return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13],false);
      }
      public boolean existsCantidadEntPagoReg() {
        try {
          return (this.getCantidadEntPagoReg() != null);
        } catch(InvalidRequest e) {
          return false;
        }
      }
      public Double getCantidadExistAnt() throws InvalidRequest {
        return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14],false);
      }
      public boolean existsCantidadExistAnt() {
        try {
          return (this.getCantidadExistAnt() != null);
        } catch(InvalidRequest e) {
          return false;
        }
      }
      public Double getCantidadExistReg() throws InvalidRequest {
        return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15],false);
      }
      public boolean existsCantidadExistReg() {
        try {
          return (this.getCantidadExistReg() != null);
        } catch(InvalidRequest e) {
          return false;
        }
      }
      public Double getFactorConvExistReg() throws InvalidRequest {
        return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+16],false);
      }
      public boolean existsFactorConvExistReg() {
        try {
          return (this.getFactorConvExistReg() != null);
        } catch(InvalidRequest e) {
          return false;
        }
      }
      public Long getCodUnidadExist() throws InvalidRequest {
        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+17],false);
      }
      public boolean existsCodUnidadExist() {
        try {
          return (this.getCodUnidadExist() != null);
        } catch(InvalidRequest e) {
          return false;
        }
      }
      public String getObservaciones() throws InvalidRequest {
        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+18],false);
      }
      public boolean existsObservaciones() {
        try {
          return (this.getObservaciones() != null);
        } catch(InvalidRequest e) {
          return false;
        }
      }
      public Long getNContratosComb() throws InvalidRequest {
        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+19],false);
      }
      public boolean existsNContratosComb() {
        try {
          return (this.getNContratosComb() != null);
        } catch(InvalidRequest e) {
          return false;
        }
      }
      /**
       * The batch fields at +20 to +22 are declared without the extra true argument, unlike
       * nContratosComb just before them.
       */
      public Long getNEntregasLote() throws InvalidRequest {
        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+20],false);
      }
      public boolean existsNEntregasLote() {
        try {
          return (this.getNEntregasLote() != null);
        } catch(InvalidRequest e) {
          return false;
        }
      }
      public Long getCodVersionLote() throws InvalidRequest {
        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+21],false);
      }
      public boolean existsCodVersionLote() {
        try {
          return (this.getCodVersionLote() != null);
        } catch(InvalidRequest e) {
          return false;
        }
      }
      public Long getOptimistLockLote() throws InvalidRequest {
        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+22],false);
      }
      public boolean existsOptimistLockLote() {
        try {
          return (this.getOptimistLockLote() != null);
        } catch(InvalidRequest e) {
          return false;
        }
      }
      public boolean getCalidadModificada() throws InvalidRequest {
        return ((Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+23],true)).booleanValue();
      }
      public boolean existsCalidadModificada() {
        try {
          this.getCalidadModificada();
          return true;
        } catch(InvalidRequest e) {
          return false;
        }
      }
      public boolean getActualizarExistencias() throws InvalidRequest {
        return ((Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+24],true)).booleanValue();
      }
      public boolean existsActualizarExistencias() {
        try {
          this.getActualizarExistencias();
          return true;
        } catch(InvalidRequest e) {
          return false;
        }
      }
      public boolean getVinculante() throws InvalidRequest {
        return ((Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+25],true)).booleanValue();
      }
      public boolean existsVinculante() {
        try {
          this.getVinculante();
          return true;
        } catch(InvalidRequest e) {
          return false;
        }
      }

      /**
       * Optional wrapper around the repeatable param entries of one entrega.
       */
      static public class ParamList extends ExchangeStructure3 {
        private int nInitialComplexDefinition;

        protected ParamList(String strName, boolean bRepeatable, boolean bMandatory) {
          super(strName, bRepeatable, bMandatory);
          ExchangeStructure[] acomplexdef={new Param()};
          nInitialComplexDefinition=appendComplexDefinitions(acomplexdef);
        }
        public ParamList() {
          this("paramList", false, false);
          this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Returns 0 when no param was sent; existsParam is true only above 0.
         */
        public int getParamCount() throws InvalidRequest {
          FinalStructure final_structure=readFinalStructureForRead(nInitialComplexDefinition+0);
          return final_structure.readInstanceCount();
        }
        public Param getParam(int ninstance) throws InvalidRequest {
          FinalStructure final_structure=readFinalStructureForRead(nInitialComplexDefinition+0);
          return (Param) final_structure.readInstance(ninstance);
        }
        public boolean existsParam() {
          try {
            return (this.getParamCount() > 0);
          } catch(InvalidRequest e) {
            return false;
          }
        }

        /**
         * One quality parameter entry, repeatable within its paramList.
         */
        static public class Param extends ExchangeStructure3 {
          private int nInitialSimpleDefinition;

          protected Param(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Order fixes the getter offsets: codParametro +0, resultado +1, optimistLock +2,
            // factor +3.
            ExchangeVariable[] asimpledef={
              new ExchangeVariable_Long("codParametro","Código del parámetro",true),
              new ExchangeVariable_Double("resultado","Resultado"),
              new ExchangeVariable_Long("optimistLock","Optimist lock del resultado"),
              new ExchangeVariable_Double("factor","Factor de correccion de humedad")
            };
            nInitialSimpleDefinition=appendSimpleDefinitions(asimpledef);
          }

          public Param() {
            this("param", true, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
          }

          public Long getCodParametro() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
          }
          public boolean existsCodParametro() {
            try {
              return (this.getCodParametro() != null);
            } catch(InvalidRequest e) {
              return false;
            }
          }
          public Double getResultado() throws InvalidRequest {
            return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
          }
          public boolean existsResultado() {
            try {
              return (this.getResultado() != null);
            } catch(InvalidRequest e) {
              return false;
            }
          }
          /**
           * Read from this param's own slot +2, separate from the optimistLock field of the
           * enclosing entrega.
           */
          public Long getOptimistLock() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
          }
          public boolean existsOptimistLock() {
            try {
              return (this.getOptimistLock() != null);
            } catch(InvalidRequest e) {
              return false;
            }
          }
          public Double getFactor() throws InvalidRequest {
            return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
          }
          public boolean existsFactor() {
            try {
              return (this.getFactor() != null);
            } catch(InvalidRequest e) {
              return false;
            }
          }
        }
      }
    }
  }
}

/*#
<ONLINEHELP locale="en">
<HTML>
Servlet to regularize a manual delivery quantity, and lote information for it

<TABLE id="virtualStructure" cols="8">
 <caption onclick="swapTable(this)">virtualStructure</caption>
 <COLGROUP span="8" width="120"></COLGROUP>
 <tr>
  <td>listEntregas*</td>
  <td>entrega*</td>
  <td>paramList*</td>
  <td>param*</td>
 </tr>
 <tr>
  <td></td>
  <td>modo*</td>
  <td></td>
  <td>codParametro*</td>
 </tr>
 <tr>
  <td></td>
  <td>nEntregas*</td>
  <td></td>
  <td>resultado*</td>
 </tr>
 <tr>
  <td></td>
  <td>codVersion*</td>
  <td></td>
  <td>optimistLock*</td>
 </tr>
 <tr>
  <td></td>
  <td>optimistLock*</td>
  <td></td>
  <td>factor*</td>
 </tr>
 <tr>
  <td></td>
  <td>optimistLockReg*</td>
  <td></td>
  <td></td>
 </tr>
 <tr>
  <td></td>
  <td>fecRegul*</td>
  <td></td>
  <td></td>
 </tr>
 <tr>
  <td></td>
  <td>cantidadEntregaReg*</td>
  <td></td>
  <td></td>
 </tr>
 <tr>
  <td></td>
  <td>cantidadEntregaFacturableReg*</td>
  <td></td>
  <td></td>
 </tr>
 <tr>
  <td></td>
  <td>cantidadFacturableRegul*</td>
  <td></td>
  <td></td>
 </tr>
 <tr>
  <td></td>
  <td>cantidadAlbaranReg</td>
  <td></td>
  <td></td>
 </tr>
 <tr>
  <td></td>
  <td>codUnidadEnt*</td>
  <td></td>
  <td></td>
 </tr>
 <tr>
  <td></td>
  <td>cantidadReferReg</td>
  <td></td>
  <td></td>
 </tr>
 <tr>
  <td></td>
  <td>codTermEnCon*</td>
  <td></td>
  <td></td>
 </tr>
 <tr>
  <td></td>
  <td>cantidadEntPagoReg*</td>
  <td></td>
  <td></td>
 </tr>
 <tr>
  <td></td>
  <td>cantidadExistAnt*</td>
  <td></td>
  <td></td>
 </tr>
 <tr>
  <td></td>
  <td>cantidadExistReg*</td>
  <td></td>
  <td></td>
 </tr>
 <tr>
  <td></td>
  <td>factorConvExistReg*</td>
  <td></td>
  <td></td>
 </tr>
 <tr>
  <td></td>
  <td>codUnidadExist*</td>
  <td></td>
  <td></td>
 </tr>
 <tr>
  <td></td>
  <td>observaciones</td>
  <td></td>
  <td></td>
 </tr>
 <tr>
  <td></td>
  <td>nContratosComb*</td>
  <td></td>
  <td></td>
 </tr>
 <tr>
  <td></td>
  <td>nEntregasLote</td>
  <td></td>
  <td></td>
 </tr>
 <tr>
  <td></td>
  <td>codVersionLote</td>
  <td></td>
  <td></td>
 </tr>
 <tr>
  <td></td>
  <td>optimistLockLote</td>
  <td></td>
  <td></td>
 </tr>
 <tr>
  <td></td>
  <td>calidadModificada*</td>
  <td></td>
  <td></td>
 </tr>
 <tr>
  <td></td>
  <td>actualizarExistencias*</td>
  <td></td>
  <td></td>
 </tr>
 <tr>
  <td></td>
  <td>vinculante*</td>
  <td></td>
  <td></td>
 </tr>
</TABLE>

<A NAME="ListEntregas"/>
<H2>Structure &lt;listEntregas&gt;</H2>
This structure must contain the following information:
  <UL>
    <LI type="square">Regularization: in this field there must MASS_STOCK.</LI>
    <LI type="square">Central: the plant for which deliveries are regularized.</LI>
  </UL> 
<table border="1" cellspacing="0" cellpadding="0" width="800px">
    <tr>
        <td><B>Field</B></td>
        <td><B>Data type</B></td>
        <td><B>Occurs</B></td>
        <td><B>Remarks</B></td>
    </tr>
    <tr>
        <td>listEntregas</td>
        <td>Complex</td>
        <td>0:1</td>
        <td>List the delivery to be created</td>
    </tr>
    <tr>
        <td>regularizacionMasiva</td>
        <td>String</td>
        <td>0:1</td>
        <td>Regularization MASS_STOCK</td>
    </tr>
    <tr>
        <td>central</td>
        <td>Long</td>
        <td>0:1</td>
        <td>CENCMB_CENTRAL id for which delivery zone will be regularized</td>
    </tr>
    <tr>
        <td>regularizarPuerto</td>
        <td>Boolean</td>
        <td>0:1</td>
        <td>Indicates if entries need to be regularize in docks when they are regularize in origin</td>
    </tr>
</table>
</p>

<A NAME="entrega"/>
<H2>Structure &lt;entrega&gt;</H2>
This structure must contain the following information:
  <UL>
    <LI type="square">Delivery data being regularized</LI>
    <LI type="square">Data of the batch associated with the delivery</LI>
  </UL> 
<table border="1" cellspacing="0" cellpadding="0" width="800px">
    <tr>
        <td><B>Field</B></td>
        <td><B>Data type</B></td>
        <td><B>Occurs</B></td>
        <td><B>Remarks</B></td>
    </tr>
    <tr>
        <td>modo*</td>
        <td>String</td>
        <td>0:1</td>
        <td>Indicates if the entry is being modified (U) or if a new one is being created (C)</td>
    </tr>
    <tr>
        <td>nEntregas*</td>
        <td>Long</td>
        <td>0:1</td>
        <td>Delivery id</td>
    </tr>
    <tr>
        <td>codVersion*</td>
        <td>Long</td>
        <td>0:1</td>
        <td>Version id of the delivery to regularize</td>
    </tr>
    <tr>
        <td>optimistLock*</td>
        <td>Long</td>
        <td>0:1</td>
        <td>Current delivery optimistLock</td>
    </tr>
    <tr>
        <td>optimistLockReg*</td>
        <td>Long</td>
        <td>0:1</td>
        <td>Optimist lock of the current regularization</td>
    </tr>
    <tr>
        <td>fecRegul*</td>
        <td>DateTime</td>
        <td>0:1</td>
        <td>Regularization date</td>
    </tr>
    <tr>
        <td>cantidadEntregaReg*</td>
        <td>Double</td>
        <td>0:1</td>
        <td>Total quantity regularized</td>
    </tr>
    <tr>
        <td>cantidadEntregaFacturableReg*</td>
        <td>Double</td>
        <td>0:1</td>
        <td>Total billable quantity regularized</td>
    </tr>
    <tr>
        <td>cantidadFacturableRegul*</td>
        <td>Boolean</td>
        <td>0:1</td>
        <td>Indicates whether the billable quantity is regularized or not</td>
    </tr>
    <tr>
        <td>cantidadAlbaranReg</td>
        <td>Double</td>
        <td>0:1</td>
        <td>Cantidad regularizada del albarán</td>
    </tr>
    <tr>
        <td>codUnidadEnt*</td>
        <td>Long</td>
        <td>0:1</td>
        <td>Delivery quantities default units</td>
    </tr>
    <tr>
        <td>cantidadReferReg</td>
        <td>Double</td>
        <td>0:1</td>
        <td>Cantidad de referencia regularizada</td>
    </tr>
    <tr>
        <td>codTermEnCon*</td>
        <td>String</td>
        <td>0:1</td>
        <td>Consumption energy term</td>
    </tr>    
    <tr>
        <td>cantidadEntPagoReg*</td>
        <td>Double</td>
        <td>0:1</td>
        <td>Quantity regularized to pay</td>
    </tr>    
    <tr>
        <td>cantidadExistAnt*</td>
        <td>Double</td>
        <td>0:1</td>
        <td>Quantity of storage obtained before regularization</td>
    </tr>        
    <tr>
        <td>cantidadExistReg*</td>
        <td>Double</td>
        <td>0:1</td>
        <td>Regularized quantity in stock</td>
    </tr>        
    <tr>
        <td>factorConvExistReg*</td>
        <td>Double</td>
        <td>0:1</td>
        <td>Conversion factor between quantity in stock and quantity of reference</td>
    </tr>        
    <tr>
        <td>codUnidadExist*</td>
        <td>Long</td>
        <td>0:1</td>
        <td>Default unit of quantity stored in stock</td>
    </tr>        
    <tr>
        <td>observaciones</td>
        <td>String</td>
        <td>0:1</td>
        <td>Observations</td>
    </tr>
    <tr>
        <td>nContratosComb*</td>
        <td>Long</td>
        <td>0:1</td>
        <td>Fuel contract associated with the supply unit</td>
    </tr>
    <tr>
        <td>nEntregasLote</td>
        <td>Long</td>
        <td>0:1</td>
        <td>Batch to which it is assigned</td>
    </tr>    
 <tr>
        <td>codVersionLote</td>
        <td>Long</td>
        <td>0:1</td>
        <td>Lote's last version</td>
    </tr>
    <tr>
        <td>optimistLockLote</td>
        <td>Long</td>
        <td>0:1</td>
        <td>Batch lock adapted to its last version</td>
    </tr>
     <tr>
        <td>calidadModificada*</td>
        <td>Boolean</td>
        <td>0:1</td>
        <td>Indicates if the quality of the delivery has been modified</td>
    </tr>
    <tr>
        <td>actualizarExistencias*</td>
        <td>Boolean</td>
        <td>0:1</td>
        <td>Indicates if existences should be updated</td>
    </tr>
    <tr>
        <td>vinculante*</td>
        <td>Boolean</td>
        <td>0:1</td>
        <td>Indicates whether the delivery is binding</td>
    </tr>
</table>

<A NAME="paramList"/>
<H2>Structure &lt;paramList&gt;</H2>
This structure must contain the following information:
  <UL>
    <LI type="square">Possibly modified quality of the delivery</LI>
  </UL>

<table border="1" cellspacing="0" cellpadding="0" width="800px">
    <tr>
        <td><B>Field</B></td>
        <td><B>Data type</B></td>
        <td><B>Occurs</B></td>
        <td><B>Remarks</B></td>
    </tr>
    <tr>
        <td>paramList</td>
        <td>Complex</td>
        <td>0:1</td>
        <td>List of the quality values</td>
    </tr>
</table>


<A NAME="param"/>
<H2>Structure &lt;param&gt;</H2>
This structure must contain the following information:
  <UL>
    <LI type="square">Parameter unit</LI>
  </UL> 
<table border="1" cellspacing="0" cellpadding="0" width="800px">
    <tr>
        <td><B>Field</B></td>
        <td><B>Data type</B></td>
        <td><B>Occurs</B></td>
        <td><B>Remarks</B></td>
    </tr>
    <tr>
        <td>param*</td>
        <td>Complex</td>
        <td>0:x</td>
        <td>Quality parameter</td>
    </tr>
    <tr>
        <td>codParametro*</td>
        <td>Long</td>
        <td>0:1</td>
        <td>Parameter identifier</td>
    </tr>
    <tr>
        <td>resultado*</td>
        <td>Double</td>
        <td>0:1</td>
        <td>Factor result</td>
    </tr>
    <tr>
        <td>optimistLock*</td>
        <td>Long</td>
        <td>0:1</td>
        <td>Lock used for the previous update before your connection</td>
    </tr>
    <tr>
        <td>factor*</td>
        <td>Double</td>
        <td>0:1</td>
        <td>Humidity correction factor</td>
    </tr>
</table>

</HTML>
</ONLINEHELP>

*/
