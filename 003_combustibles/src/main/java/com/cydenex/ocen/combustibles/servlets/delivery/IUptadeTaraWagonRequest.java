/*
 * Describes the request for an update of wagon tare values as a tree of exchange structures: a
 * root holding one listWagon, which holds wagon entries, each with three simple fields (a wagon
 * id, a tare and an optimistic lock). Each constructor registers its child definitions and records
 * the starting index that appendComplexDefinitions or appendSimpleDefinitions returns. The getters
 * then read by that index plus a fixed offset, so definition order and getter offsets must stay in
 * step.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IUptadeTaraWagonRequest extends Request, IValidable {

  public ListWagon getListWagon() throws InvalidRequest;

  static public class __UptadeTaraWagon__ extends ExchangeStructure {
    private int nInitialComplexDefinition;

    protected __UptadeTaraWagon__(String strName,boolean bRepeatable,boolean bMandatory){
      super(strName,bMandatory,bRepeatable);
      ExchangeStructure[] acomplexdef={new ListWagon()};
      // The returned index is where this structure's complex definitions begin; getListWagon adds
      // offset 0 to reach the single listWagon definition.
      nInitialComplexDefinition=appendComplexDefinitions(acomplexdef);
    }
    public __UptadeTaraWagon__(){
      this("uptadeTaraWagon",false,false);
      // The public constructor fixes the root name and installs the arranger, while the protected
      // one only builds definitions.
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    public ListWagon getListWagon() throws InvalidRequest{
      FinalStructure final_structure=readFinalStructureForRead(nInitialComplexDefinition+0);
      // Only instance 0 is read, since the root carries a single listWagon.
      return (ListWagon) final_structure.readInstance(0);
    }
  }
  static public class ListWagon extends ExchangeStructure {
    private int nInitialComplexDefinition;

    protected ListWagon(String strName,boolean bRepeatable,boolean bMandatory){
      super(strName,bMandatory,bRepeatable);
      ExchangeStructure[] acomplexdef={new Wagon()};
      nInitialComplexDefinition=appendComplexDefinitions(acomplexdef);
    }
    public ListWagon(){
      this("listWagon",false,false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    public int getWagonCount() throws InvalidRequest{
      FinalStructure final_structure=readFinalStructureForRead(nInitialComplexDefinition+0);
      // getWagonCount and getWagon read the same definition slot, so callers can take the count
      // first and then fetch each wagon by instance number.
      return final_structure.readInstanceCount();
    }
    public Wagon getWagon(int ninstance) throws InvalidRequest{
      FinalStructure final_structure=readFinalStructureForRead(nInitialComplexDefinition+0);
      return (Wagon) final_structure.readInstance(ninstance);
    }
    static public class Wagon extends ExchangeStructure {
      private int nInitialSimpleDefinition;

      protected Wagon(String strName,boolean bRepeatable,boolean bMandatory){
        super(strName,bMandatory,bRepeatable);
        // The order of this array sets the getter offsets: n_vagones is 0, tara is 1 and
        // optimist_lock is 2. Inserting or reordering entries here shifts every getter below.
        ExchangeVariable[] asimpledef={
          new ExchangeVariable_Long("n_vagones","Id CENCMB_VAGONES"),
          new ExchangeVariable_Double("tara","Tara del vagon"),
          new ExchangeVariable_Long("optimist_lock","Bloqueo optimista")
        };
        nInitialSimpleDefinition=appendSimpleDefinitions(asimpledef);
      }
      public Wagon(){
        this("wagon",false,true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }
      
      public Long getNVagones() throws InvalidRequest{
        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
      }
      public Double getTara() throws InvalidRequest{
        return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
      }
      public Long getOptimistLock() throws InvalidRequest{
        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
      }
    }
  }
}
