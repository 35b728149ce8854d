/*
 * Defines the incoming cenMan_Em_OtNoAutUpdate message and reads typed values out of it. The root
 * holds one GenGlobal. GenGlobal carries eleven simple fields and one AcMtos. AcMtos holds any
 * number of AccionMtoList entries, and each entry has one Long id_accion_mto. Each constructor
 * registers its field and child definitions with the ExchangeStructure base and keeps the start
 * index the base returns. Each getter reads at that index plus a fixed offset, so the offsets must
 * follow the order of the definition arrays. All reads may throw InvalidRequest.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Request contract whose only accessor returns the gen_global block; the nested
 * __CenManEmOtNoAutUpdate__ offers the same getGenGlobal over its own definitions.
 */
public interface ICenManEmOtNoAutUpdateRequest extends Request, IValidable {
  public GenGlobal getGenGlobal() throws InvalidRequest;

  public static class __CenManEmOtNoAutUpdate__ extends ExchangeStructure {
    /**
     * Start index of GenGlobal's definition in the base's complex list, as returned by
     * appendComplexDefinitions; getGenGlobal reads this index plus 0.
     */
    private int nInitialComplexDefinition;

    /**
     * Only the public no-argument constructor calls this, and it registers the single GenGlobal
     * child before any arranger is attached.
     */
    protected __CenManEmOtNoAutUpdate__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
        new GenGlobal()
      };

      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    
    public __CenManEmOtNoAutUpdate__() {
      this("cenMan_Em_OtNoAutUpdate", false, false);
      // The arranger is attached here, after this(...) has already registered every definition.
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public GenGlobal getGenGlobal() throws InvalidRequest {
      // Returns instance 0 of the first complex definition, which is the single gen_global block.
      return (GenGlobal)(GenGlobal)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }
  }

  public static class GenGlobal extends ExchangeStructure {
    /**
     * Start index in the base's simple definitions; the eleven getters below add offsets 0 to 10
     * in array order.
     */
    private int nInitialSimpleDefinition;

    private int nInitialComplexDefinition;

    protected GenGlobal(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      // This local array shadows the inherited simpleDefinitions field that the getters read.
      // Position in this array fixes each getter's offset: num_tarea is third, so getNumTarea
      // reads nInitialSimpleDefinition + 2.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
        new ExchangeVariable_String("cod_fisico", "COD_FISICO"),
        new ExchangeVariable_String("cod_funcional", "COD_FUNCIONAL"),
        new ExchangeVariable_Long("num_tarea", "NUM_TAREA"),
        new ExchangeVariable_Boolean("flg_dependient", "FLG_DEPENDIENT"),
        new ExchangeVariable_String("cod_agrupacion", "COD_AGRUPACION"),
        new ExchangeVariable_String("cod_grupo_tec", "COD_GRUPO_TEC"),
        new ExchangeVariable_String("des_condic_g", "des_condic_g"),
        new ExchangeVariable_String("cod_accion_mto", "COD_ACCION_MTO"),
        new ExchangeVariable_String("cod_grupo_rel", "COD_GRUPO_REL"),
        new ExchangeVariable_Date("fec_prox_gen_d", "FEC_PROX_GEN_D"),
        new ExchangeVariable_Date("fec_prox_gen_h", "FEC_PROX_GEN_H")
      };

      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
        new AcMtos()
      };

      // The single AcMtos child sits at offset 0 from this index, which getAcMtos uses.
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    
    public GenGlobal() {
      this("gen_global", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public AcMtos getAcMtos() throws InvalidRequest {
      return (AcMtos)(AcMtos)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }

    public String getCodFisico() throws InvalidRequest {
      // Reads through the inherited simpleDefinitions array rather than the constructor's local
      // one; every getter in this file passes false as the second argument.
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }

    public String getCodFuncional() throws InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }

    public Long getNumTarea() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
    }

    public Boolean getFlgDependient() throws InvalidRequest {
      return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
    }

    public String getCodAgrupacion() throws InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
    }

    public String getCodGrupoTec() throws InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
    }

    public String getDesCondicG() throws InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
    }

    public String getCodAccionMto() throws InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
    }

    public String getCodGrupoRel() throws InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
    }

    /**
     * Offsets 9 and 10 are the two Date fields, the last entries of the array; inserting a field
     * before them would shift both getters.
     */
    public Date getFecProxGenD() throws InvalidRequest {
      return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
    }

    public Date getFecProxGenH() throws InvalidRequest {
      return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
    }

    /**
     * AcMtos wraps a repeated AccionMtoList child rather than holding ids directly.
     */
    public static class AcMtos extends ExchangeStructure {
      private int nInitialComplexDefinition;

      protected AcMtos(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);

        ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
          new AccionMtoList()
        };

        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }
      
      public AcMtos() {
        this("acMtos", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      /**
       * Use this count to bound the index given to getAccionMtoList, reading entries 0 to count -
       * 1.
       */
      public int getAccionMtoListCount() throws InvalidRequest {
        return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
      }

      public AccionMtoList getAccionMtoList(int n) throws InvalidRequest {
        return (AccionMtoList)(AccionMtoList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
      }

      /**
       * Each entry carries exactly one Long, id_accion_mto, at offset 0.
       */
      public static class AccionMtoList extends ExchangeStructure {
        private int nInitialSimpleDefinition;

        protected AccionMtoList(String strName, boolean bRepeatable, boolean bMandatory) {
          super(strName, bMandatory, bRepeatable);

          ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
            new ExchangeVariable_Long("id_accion_mto", "ID_ACCION_MTO", true)
          };

          nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        
        public AccionMtoList() {
          // Unlike the other public constructors here, this one passes true as its third argument,
          // which the protected constructor forwards to the base as the second.
          this("accion_mto_list", false, true);
          writeArranger(new StructureArrangerNudeImpl(this));
        }

        public Long getIdAccionMto() throws InvalidRequest {
          return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }
      }
    }
  }
}
