/*
 * Defines the result written by the cenman_em_update_simulation_gantt exchange: a top structure
 * holding one Global block with a list of node entries, each reduced to id_simulation_detail and
 * optimist_lock. A caller fills Node objects through their setters, adds them to a Global with
 * addNode, and passes that Global to setGlobal on the top structure. Every write to a child
 * definition is followed by updateComplexStructure or updateSimpleStructure on that same
 * definition.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmUpdateSimulationGanttResult extends Result, IValidable
{
  public static class __CenmanEmUpdateSimulationGantt__ extends ExchangeStructure
  {
    private int nInitialComplexDefinition;
    
    protected __CenmanEmUpdateSimulationGantt__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName,bMandatory,bRepeatable);
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {new Global()};
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    
    public __CenmanEmUpdateSimulationGantt__()
    {              
      this("cenman_em_update_simulation_gantt",false,false);
      this.writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    public void setGlobal(Global global) throws InvalidResult
    {
      // Stores the given Global as the only instance of the definition at offset 0 through
      // writeOnlyInstance, then updates that definition.
      this.readFinalStructureForWrite(this.nInitialComplexDefinition+0).writeOnlyInstance(global);
      this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition+0]);
    }
  }
  
  public static class Global extends ExchangeStructure
  {
    private int nInitialComplexDefinition;
    
    protected Global(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName,bMandatory,bRepeatable);
      // As in the request, Node is the single complex definition here, so addNode and removeNode
      // both work on base index plus 0.
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {new Node()};
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    
    public Global()
    {              
      this("Global",false,false);
      this.writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    public void addNode(Node value) throws InvalidResult
    {
      // Adds one node instance to the Node definition and then updates it; repeated calls add
      // further nodes.
      this.readFinalStructureForWrite(this.nInitialComplexDefinition+0).addInstance(value);
      this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition+0]);
    }
    
    public void removeNode(int nIndex) throws InvalidResult
    {
      // Removes the node instance at nIndex, which is expected to be the position of a node
      // already added, then updates the definition in the same way addNode does.
      this.readFinalStructureForWrite(this.nInitialComplexDefinition+0).removeInstance(nIndex);
      this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition+0]);
    }
    
    public static class Node extends ExchangeStructure
    {
      private int nInitialSimpleDefinition;
      
      protected Node(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName,bMandatory,bRepeatable);
        // Two variables: id_simulation_detail at offset 0 and optimist_lock at offset 1, matching
        // the offsets the setters use. As in the request, only the id carries the extra true
        // argument.
        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {new ExchangeVariable_Long("id_simulation_detail","",true),new ExchangeVariable_Long("optimist_lock","")};
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      
      public Node()
      {              
        this("node",false,true);
        this.writeArranger(new StructureArrangerNudeImpl(this));
      }
      
      public void setIdSimulationDetail(Long id_simulation_detail) throws InvalidResult
      {
        this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition+0],id_simulation_detail);
        // Updates the same definition that was just written, so both calls stay on offset 0;
        // changing one offset without the other would update a different field.
        this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+0]);
      }
      
      public void setOptimistLock(Long optimist_lock) throws InvalidResult
      {
        this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition+1],optimist_lock);
        this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+1]);
      }
    }
  }
  
  public void setGlobal(Global global) throws InvalidResult;
}
