/*
 * Describes a nested exchange structure for a measures result and lets callers fill it before it
 * is passed on. The root holds one Global, and Global holds three lists of repeatable records:
 * centrales, grupos and lineas ERM. Each constructor registers its child definitions and keeps the
 * index at which they were appended. Each setter reaches its definition by adding a fixed offset
 * to that index, writes the value, then calls the matching update method. Callers build the tree
 * from the bottom up: fill the leaf records, add them to their list, set the lists on a Global,
 * then set the Global on the root.
 */
package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Callers hand over the complete result content in one setGlobal call, which may fail with
 * InvalidResult; the root class below offers a public method with the same signature that fills
 * its single Global slot.
 */
public interface ICenMamMeasuresInterfaceCmbErmResult extends Result , IValidable
{
  public void setGlobal(Global myGlobal)
  throws InvalidResult;

  /**
   * Root structure named "CenMamMeasuresInterfaceCmbErm", neither repeatable nor mandatory, with
   * exactly one complex child, Global.
   */
  static class __CenMamMeasuresInterfaceCmbErm__ extends ExchangeStructure3
  {
    /**
     * This protected constructor registers the child definitions but installs no arranger. Only
     * the public no-arg constructor adds a StructureArrangerNudeImpl2, so a subclass that chains
     * to this constructor gets no arranger from it.
     */
    protected __CenMamMeasuresInterfaceCmbErm__(String strName,boolean bRepeatable,boolean bMandatory)
    {
      super(strName,bRepeatable,bMandatory);
      ExchangeStructure[] complexDefinitions={
        new Global()
      };
      // appendComplexDefinitions returns the base index stored here. Every setter adds a fixed
      // offset to it to find its child, so those offsets must follow the order of the array above.
      nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
    }
    public __CenMamMeasuresInterfaceCmbErm__ ()
    {
      // The arranger is created only after this() returns, so it is built once the child
      // definitions are already registered.
      this("CenMamMeasuresInterfaceCmbErm",false,false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    private int nInitialComplexDefinition;
    void writeSession(Session s){SESSION=s;}
    Session readSession(){return SESSION;}
    /**
     * SESSION is static, so writeSession replaces the value for every instance of this class, and
     * readSession returns whatever any instance last wrote. The anonymous subclass overrides
     * initialValue so that it yields a new Session.
     */
    static Session SESSION=new Session()
    {
      @Override
      protected Session initialValue(){return new Session();}
    };
    /**
     * Offset 0 is the only complex slot, Global. Like every non-repeatable child in this document,
     * it is filled with writeOnlyInstance rather than addInstance. updateComplexStructure receives
     * the definition that was fetched before the write.
     */
    public void setGlobal(Global myGlobal)
    throws InvalidResult
    {
      ExchangeStructure complexDefinition=complexDefinitions[nInitialComplexDefinition+0];
      readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(myGlobal);
      updateComplexStructure(complexDefinition);
    }
  }

  /**
   * Single, non-repeatable container named "Global" that groups the three lists; it holds no
   * simple fields of its own.
   */
  static class Global extends ExchangeStructure3
  {
    protected Global(String strName,boolean bRepeatable,boolean bMandatory)
    {
      super(strName,bRepeatable,bMandatory);
      // Array order fixes the setter offsets: ListaCentrales is 0, ListaGrupos is 1 and
      // ListaLineasErm is 2. Inserting a new entry anywhere but the end would shift the later
      // setters onto the wrong list.
      ExchangeStructure[] complexDefinitions={
        new ListaCentrales(),
        new ListaGrupos(),
        new ListaLineasErm()
      };
      nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
    }
    public Global ()
    {
      this("Global",false,false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    private int nInitialComplexDefinition;
    /**
     * Stores the given list at offset 0 through writeOnlyInstance, so one ListaCentrales object is
     * held in that slot, not a sequence of them.
     */
    public void setListaCentrales(ListaCentrales myListaCentrales)
    throws InvalidResult
    {
      ExchangeStructure complexDefinition=complexDefinitions[nInitialComplexDefinition+0];
      readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(myListaCentrales);
      updateComplexStructure(complexDefinition);
    }
    /**
     * Uses offset 1. With a base index of 0 returned at construction, this writes
     * complexDefinitions[1], the ListaGrupos slot.
     */
    public void setListaGrupos(ListaGrupos myListaGrupos)
    throws InvalidResult
    {
      ExchangeStructure complexDefinition=complexDefinitions[nInitialComplexDefinition+1];
      readFinalStructureForWrite(nInitialComplexDefinition+1).writeOnlyInstance(myListaGrupos);
      updateComplexStructure(complexDefinition);
    }
    /**
     * Uses offset 2, the last of the three list slots. With a base index of 0 that is
     * complexDefinitions[2].
     */
    public void setListaLineasErm(ListaLineasErm myListaLineasErm)
    throws InvalidResult
    {
      ExchangeStructure complexDefinition=complexDefinitions[nInitialComplexDefinition+2];
      readFinalStructureForWrite(nInitialComplexDefinition+2).writeOnlyInstance(myListaLineasErm);
      updateComplexStructure(complexDefinition);
    }
    /**
     * Non-repeatable wrapper named "lista_centrales". Its only child definition is the repeatable
     * Central record, so every add and remove call works on offset 0.
     */
    static public class ListaCentrales extends ExchangeStructure3
    {
      protected ListaCentrales(String strName,boolean bRepeatable,boolean bMandatory)
      {
        super(strName,bRepeatable,bMandatory);
        ExchangeStructure[] complexDefinitions={
          new Central()
        };
        nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
      }
      public ListaCentrales ()
      {
        this("lista_centrales",false,false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }
      private int nInitialComplexDefinition;
      /**
       * Appends through addInstance because Central is declared repeatable. Call it once per
       * record to build up the list before the list is set on Global.
       */
      public void addCentral(Central myCentral)
      throws InvalidResult
      {
        ExchangeStructure complexDefinition=complexDefinitions[nInitialComplexDefinition+0];
        readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(myCentral);
        updateComplexStructure(complexDefinition);
      }
      /**
       * Passes i unchanged to removeInstance on the same offset-0 slot that addCentral fills, then
       * refreshes that definition just as adding does.
       */
      public void removeCentral(int i)
      throws InvalidResult
      {
        ExchangeStructure complexDefinition=complexDefinitions[nInitialComplexDefinition+0];
        readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
        updateComplexStructure(complexDefinition);
      }
      /**
       * Repeatable record named "central" with five string fields. Each setter writes one field by
       * its offset from nInitialSimpleDefinition.
       */
      static public class Central extends ExchangeStructure3
      {
        protected Central(String strName,boolean bRepeatable,boolean bMandatory)
        {
          super(strName,bRepeatable,bMandatory);
          // Entry order sets the setter offsets: codigo 0, descripcion 1, cod_padre 2,
          // tipo_central 3, cod_func_area 4. The second constructor argument is each field's
          // description text.
          ExchangeVariable[] simpleDefinitions={
            new ExchangeVariable_String("codigo","Codigo de la Central"),
            new ExchangeVariable_String("descripcion","Descripcion de la Central"),
            new ExchangeVariable_String("cod_padre","Codigo padre  de la Central"),
            new ExchangeVariable_String("tipo_central","Tipo  de la Central"),
            new ExchangeVariable_String("cod_func_area","Codigo funcional de la Central")
          };
          // Stores the start index returned by appendSimpleDefinitions; the setters below add 0 to
          // 4 to it.
          nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
        }
        public Central ()
        {
          this("central",true,false);
          writeArranger(new StructureArrangerNudeImpl2(this));
        }
        private int nInitialSimpleDefinition;
        /**
         * Every setter follows the same two steps: writeFieldValueObj stores the value as an
         * Object against the definition, then updateSimpleStructure is called with that same
         * definition. The Java parameter type is the only typing this class applies.
         */
        public void setCodigo(String myCodigo)
        throws InvalidResult
        {
          ExchangeVariable simpleDefinition=simpleDefinitions[nInitialSimpleDefinition+0];
          writeFieldValueObj(simpleDefinition,myCodigo);
          updateSimpleStructure(simpleDefinition);
        }
        public void setDescripcion(String myDescripcion)
        throws InvalidResult
        {
          ExchangeVariable simpleDefinition=simpleDefinitions[nInitialSimpleDefinition+1];
          writeFieldValueObj(simpleDefinition,myDescripcion);
          updateSimpleStructure(simpleDefinition);
        }
        public void setCodPadre(String myCodPadre)
        throws InvalidResult
        {
          ExchangeVariable simpleDefinition=simpleDefinitions[nInitialSimpleDefinition+2];
          writeFieldValueObj(simpleDefinition,myCodPadre);
          updateSimpleStructure(simpleDefinition);
        }
        public void setTipoCentral(String myTipoCentral)
        throws InvalidResult
        {
          ExchangeVariable simpleDefinition=simpleDefinitions[nInitialSimpleDefinition+3];
          writeFieldValueObj(simpleDefinition,myTipoCentral);
          updateSimpleStructure(simpleDefinition);
        }
        /**
         * Offset 4 is the fifth and last entry, cod_func_area. A sixth field would need offset 5
         * and must be appended at the end of the array.
         */
        public void setCodFuncArea(String myCodFuncArea)
        throws InvalidResult
        {
          ExchangeVariable simpleDefinition=simpleDefinitions[nInitialSimpleDefinition+4];
          writeFieldValueObj(simpleDefinition,myCodFuncArea);
          updateSimpleStructure(simpleDefinition);
        }
      }
    }
    /**
     * Non-repeatable wrapper named "lista_grupos" that mirrors ListaCentrales. Its single
     * repeatable child, Grupo, lives at offset 0.
     */
    static public class ListaGrupos extends ExchangeStructure3
    {
      protected ListaGrupos(String strName,boolean bRepeatable,boolean bMandatory)
      {
        super(strName,bRepeatable,bMandatory);
        ExchangeStructure[] complexDefinitions={
          new Grupo()
        };
        nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
      }
      public ListaGrupos ()
      {
        this("lista_grupos",false,false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }
      private int nInitialComplexDefinition;
      /**
       * Appends one Grupo through addInstance on the offset-0 slot; call it once per group.
       */
      public void addGrupo(Grupo myGrupo)
      throws InvalidResult
      {
        ExchangeStructure complexDefinition=complexDefinitions[nInitialComplexDefinition+0];
        readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(myGrupo);
        updateComplexStructure(complexDefinition);
      }
      /**
       * Removes the instance chosen by i from the same slot that addGrupo fills, then refreshes
       * that definition.
       */
      public void removeGrupo(int i)
      throws InvalidResult
      {
        ExchangeStructure complexDefinition=complexDefinitions[nInitialComplexDefinition+0];
        readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
        updateComplexStructure(complexDefinition);
      }
      /**
       * Repeatable record named "grupo" with five string fields at offsets 0 to 4, in array order.
       */
      static public class Grupo extends ExchangeStructure3
      {
        protected Grupo(String strName,boolean bRepeatable,boolean bMandatory)
        {
          super(strName,bRepeatable,bMandatory);
          // Order: codigo 0, descripcion 1, codigo_central 2, cod_funcional 3, tecnologia 4. The
          // description of codigo_central says it holds the code of the central that owns the
          // group.
          ExchangeVariable[] simpleDefinitions={
            new ExchangeVariable_String("codigo","Codigo del grupo"),
            new ExchangeVariable_String("descripcion","Descripcion del grupo"),
            new ExchangeVariable_String("codigo_central","Codigo de la central a la que pertenece el grupo"),
            new ExchangeVariable_String("cod_funcional","Codigo funcional del grupo"),
            new ExchangeVariable_String("tecnologia","Tecnologia del grupo")
          };
          nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
        }
        public Grupo ()
        {
          this("grupo",true,false);
          writeArranger(new StructureArrangerNudeImpl2(this));
        }
        private int nInitialSimpleDefinition;
        public void setCodigo(String myCodigo)
        throws InvalidResult
        {
          ExchangeVariable simpleDefinition=simpleDefinitions[nInitialSimpleDefinition+0];
          writeFieldValueObj(simpleDefinition,myCodigo);
          updateSimpleStructure(simpleDefinition);
        }
        public void setDescripcion(String myDescripcion)
        throws InvalidResult
        {
          ExchangeVariable simpleDefinition=simpleDefinitions[nInitialSimpleDefinition+1];
          writeFieldValueObj(simpleDefinition,myDescripcion);
          updateSimpleStructure(simpleDefinition);
        }
        /**
         * Offset 2 is codigo_central. Its value is written as a plain string, and nothing in this
         * class checks it against any Central in ListaCentrales.
         */
        public void setCodigoCentral(String myCodigoCentral)
        throws InvalidResult
        {
          ExchangeVariable simpleDefinition=simpleDefinitions[nInitialSimpleDefinition+2];
          writeFieldValueObj(simpleDefinition,myCodigoCentral);
          updateSimpleStructure(simpleDefinition);
        }
        public void setCodFuncional(String myCodFuncional)
        throws InvalidResult
        {
          ExchangeVariable simpleDefinition=simpleDefinitions[nInitialSimpleDefinition+3];
          writeFieldValueObj(simpleDefinition,myCodFuncional);
          updateSimpleStructure(simpleDefinition);
        }
        /**
         * Offset 4 is tecnologia, the last Grupo field.
         */
        public void setTecnologia(String myTecnologia)
        throws InvalidResult
        {
          ExchangeVariable simpleDefinition=simpleDefinitions[nInitialSimpleDefinition+4];
          writeFieldValueObj(simpleDefinition,myTecnologia);
          updateSimpleStructure(simpleDefinition);
        }
      }
    }
    /**
     * Non-repeatable wrapper named "lista_lineas_erm" whose single repeatable child, LineaErm,
     * lives at offset 0.
     */
    static public class ListaLineasErm extends ExchangeStructure3
    {
      protected ListaLineasErm(String strName,boolean bRepeatable,boolean bMandatory)
      {
        super(strName,bRepeatable,bMandatory);
        ExchangeStructure[] complexDefinitions={
          new LineaErm()
        };
        nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
      }
      public ListaLineasErm ()
      {
        this("lista_lineas_erm",false,false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }
      private int nInitialComplexDefinition;
      /**
       * Appends one LineaErm through addInstance; call it once per line.
       */
      public void addLineaErm(LineaErm myLineaErm)
      throws InvalidResult
      {
        ExchangeStructure complexDefinition=complexDefinitions[nInitialComplexDefinition+0];
        readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(myLineaErm);
        updateComplexStructure(complexDefinition);
      }
      /**
       * Passes i to removeInstance on the LineaErm slot, then refreshes that definition.
       */
      public void removeLineaErm(int i)
      throws InvalidResult
      {
        ExchangeStructure complexDefinition=complexDefinitions[nInitialComplexDefinition+0];
        readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
        updateComplexStructure(complexDefinition);
      }
      /**
       * Repeatable record named "linea_erm" with 21 fields of mixed type: String, Long, Double and
       * Date.
       */
      static public class LineaErm extends ExchangeStructure3
      {
        protected LineaErm(String strName,boolean bRepeatable,boolean bMandatory)
        {
          super(strName,bRepeatable,bMandatory);
          // Offsets run from 0 (cod_central) to 20 (gestion_calendario) in array order. Each
          // setter's parameter type matches the ExchangeVariable subclass at its offset; for
          // example, offset 10 is the Double medicion and offset 11 is the Date fecha.
          ExchangeVariable[] simpleDefinitions={
            new ExchangeVariable_Long("cod_central",""),
            new ExchangeVariable_String("linea",""),
            new ExchangeVariable_Long("num_col",""),
            new ExchangeVariable_String("des_cabecera_1",""),
            new ExchangeVariable_String("des_cabecera_2",""),
            new ExchangeVariable_String("des_cabecera_3",""),
            new ExchangeVariable_Long("identificador_bdm",""),
            new ExchangeVariable_Long("n_inf_bdm",""),
            new ExchangeVariable_Long("n_inf_bdm_det",""),
            new ExchangeVariable_String("arv_unidad",""),
            new ExchangeVariable_Double("medicion",""),
            new ExchangeVariable_Date("fecha",""),
            new ExchangeVariable_String("propiedad",""),
            new ExchangeVariable_String("identificador_medida",""),
            new ExchangeVariable_Long("cod_medida_activa",""),
            new ExchangeVariable_Long("energia_diaria",""),
            new ExchangeVariable_String("unidad_energia_diaria",""),
            new ExchangeVariable_Long("formula_energia_diaria",""),
            new ExchangeVariable_Long("cod_part_agr",""),
            new ExchangeVariable_Long("cod_part_agr_medida_c",""),
            new ExchangeVariable_String("gestion_calendario","")
          };
          // Base index for the 21 fields; setters add 0 to 20 to it.
          nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
        }
        public LineaErm ()
        {
          this("linea_erm",true,false);
          writeArranger(new StructureArrangerNudeImpl2(this));
        }
        private int nInitialSimpleDefinition;
        /**
         * Offset 0 is declared with ExchangeVariable_Long, so this setter takes a Long rather than
         * a String.
         */
        public void setCodCentral(Long myCodCentral)
        throws InvalidResult
        {
          ExchangeVariable simpleDefinition=simpleDefinitions[nInitialSimpleDefinition+0];
          writeFieldValueObj(simpleDefinition,myCodCentral);
          updateSimpleStructure(simpleDefinition);
        }
        public void setLinea(String myLinea)
        throws InvalidResult
        {
          ExchangeVariable simpleDefinition=simpleDefinitions[nInitialSimpleDefinition+1];
          writeFieldValueObj(simpleDefinition,myLinea);
          updateSimpleStructure(simpleDefinition);
        }
        public void setNumCol(Long myNumCol)
        throws InvalidResult
        {
          ExchangeVariable simpleDefinition=simpleDefinitions[nInitialSimpleDefinition+2];
          writeFieldValueObj(simpleDefinition,myNumCol);
          updateSimpleStructure(simpleDefinition);
        }
        /**
         * The three header setters use consecutive offsets 3, 4 and 5, in the same order as
         * des_cabecera_1 to des_cabecera_3 in the array.
         */
        public void setDesCabecera1(String myDesCabecera1)
        throws InvalidResult
        {
          ExchangeVariable simpleDefinition=simpleDefinitions[nInitialSimpleDefinition+3];
          writeFieldValueObj(simpleDefinition,myDesCabecera1);
          updateSimpleStructure(simpleDefinition);
        }
        public void setDesCabecera2(String myDesCabecera2)
        throws InvalidResult
        {
          ExchangeVariable simpleDefinition=simpleDefinitions[nInitialSimpleDefinition+4];
          writeFieldValueObj(simpleDefinition,myDesCabecera2);
          updateSimpleStructure(simpleDefinition);
        }
        public void setDesCabecera3(String myDesCabecera3)
        throws InvalidResult
        {
          ExchangeVariable simpleDefinition=simpleDefinitions[nInitialSimpleDefinition+5];
          writeFieldValueObj(simpleDefinition,myDesCabecera3);
          updateSimpleStructure(simpleDefinition);
        }
        public void setIdentificadorBdm(Long myIdentificadorBdm)
        throws InvalidResult
        {
          ExchangeVariable simpleDefinition=simpleDefinitions[nInitialSimpleDefinition+6];
          writeFieldValueObj(simpleDefinition,myIdentificadorBdm);
          updateSimpleStructure(simpleDefinition);
        }
        /**
         * Offsets 7 and 8 are the two Long n_inf_bdm fields, in the order n_inf_bdm then
         * n_inf_bdm_det.
         */
        public void setNInfBdm(Long myNInfBdm)
        throws InvalidResult
        {
          ExchangeVariable simpleDefinition=simpleDefinitions[nInitialSimpleDefinition+7];
          writeFieldValueObj(simpleDefinition,myNInfBdm);
          updateSimpleStructure(simpleDefinition);
        }
        public void setNInfBdmDet(Long myNInfBdmDet)
        throws InvalidResult
        {
          ExchangeVariable simpleDefinition=simpleDefinitions[nInitialSimpleDefinition+8];
          writeFieldValueObj(simpleDefinition,myNInfBdmDet);
          updateSimpleStructure(simpleDefinition);
        }
        public void setArvUnidad(String myArvUnidad)
        throws InvalidResult
        {
          ExchangeVariable simpleDefinition=simpleDefinitions[nInitialSimpleDefinition+9];
          writeFieldValueObj(simpleDefinition,myArvUnidad);
          updateSimpleStructure(simpleDefinition);
        }
        /**
         * Offset 10 is the only ExchangeVariable_Double entry, so this is the only setter taking a
         * Double.
         */
        public void setMedicion(Double myMedicion)
        throws InvalidResult
        {
          ExchangeVariable simpleDefinition=simpleDefinitions[nInitialSimpleDefinition+10];
          writeFieldValueObj(simpleDefinition,myMedicion);
          updateSimpleStructure(simpleDefinition);
        }
        /**
         * Offset 11 is the only ExchangeVariable_Date entry. The java.util.Date is passed on as an
         * Object like every other value.
         */
        public void setFecha(Date myFecha)
        throws InvalidResult
        {
          ExchangeVariable simpleDefinition=simpleDefinitions[nInitialSimpleDefinition+11];
          writeFieldValueObj(simpleDefinition,myFecha);
          updateSimpleStructure(simpleDefinition);
        }
        public void setPropiedad(String myPropiedad)
        throws InvalidResult
        {
          ExchangeVariable simpleDefinition=simpleDefinitions[nInitialSimpleDefinition+12];
          writeFieldValueObj(simpleDefinition,myPropiedad);
          updateSimpleStructure(simpleDefinition);
        }
        public void setIdentificadorMedida(String myIdentificadorMedida)
        throws InvalidResult
        {
          ExchangeVariable simpleDefinition=simpleDefinitions[nInitialSimpleDefinition+13];
          writeFieldValueObj(simpleDefinition,myIdentificadorMedida);
          updateSimpleStructure(simpleDefinition);
        }
        public void setCodMedidaActiva(Long myCodMedidaActiva)
        throws InvalidResult
        {
          ExchangeVariable simpleDefinition=simpleDefinitions[nInitialSimpleDefinition+14];
          writeFieldValueObj(simpleDefinition,myCodMedidaActiva);
          updateSimpleStructure(simpleDefinition);
        }
        /**
         * Offset 15 is energia_diaria, declared Long. Its unit is a separate String at offset 16,
         * set by setUnidadEnergiaDiaria.
         */
        public void setEnergiaDiaria(Long myEnergiaDiaria)
        throws InvalidResult
        {
          ExchangeVariable simpleDefinition=simpleDefinitions[nInitialSimpleDefinition+15];
          writeFieldValueObj(simpleDefinition,myEnergiaDiaria);
          updateSimpleStructure(simpleDefinition);
        }
        public void setUnidadEnergiaDiaria(String myUnidadEnergiaDiaria)
        throws InvalidResult
        {
          ExchangeVariable simpleDefinition=simpleDefinitions[nInitialSimpleDefinition+16];
          writeFieldValueObj(simpleDefinition,myUnidadEnergiaDiaria);
          updateSimpleStructure(simpleDefinition);
        }
        public void setFormulaEnergiaDiaria(Long myFormulaEnergiaDiaria)
        throws InvalidResult
        {
          ExchangeVariable simpleDefinition=simpleDefinitions[nInitialSimpleDefinition+17];
          writeFieldValueObj(simpleDefinition,myFormulaEnergiaDiaria);
          updateSimpleStructure(simpleDefinition);
        }
        public void setCodPartAgr(Long myCodPartAgr)
        throws InvalidResult
        {
          ExchangeVariable simpleDefinition=simpleDefinitions[nInitialSimpleDefinition+18];
          writeFieldValueObj(simpleDefinition,myCodPartAgr);
          updateSimpleStructure(simpleDefinition);
        }
        /**
         * Offset 19 is cod_part_agr_medida_c, immediately after cod_part_agr at offset 18.
         */
        public void setCodPartAgrMedidaC(Long myCodPartAgrMedidaC)
        throws InvalidResult
        {
          ExchangeVariable simpleDefinition=simpleDefinitions[nInitialSimpleDefinition+19];
          writeFieldValueObj(simpleDefinition,myCodPartAgrMedidaC);
          updateSimpleStructure(simpleDefinition);
        }
        /**
         * Offset 20 is the last of the 21 entries. With a base index of 0 this reads
         * simpleDefinitions[20], the String gestion_calendario.
         */
        public void setGestionCalendario(String myGestionCalendario)
        throws InvalidResult
        {
          ExchangeVariable simpleDefinition=simpleDefinitions[nInitialSimpleDefinition+20];
          writeFieldValueObj(simpleDefinition,myGestionCalendario);
          updateSimpleStructure(simpleDefinition);
        }
      }
    }
  }
}
