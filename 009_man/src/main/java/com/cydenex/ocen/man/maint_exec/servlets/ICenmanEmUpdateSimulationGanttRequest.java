/*
 * Defines the request read by the cenman_em_update_simulation_gantt exchange: a top structure
 * holding one Global block, which holds a list of node entries. Each node carries a simulation
 * detail id, three dates, a reference value, an optimist_lock number and a days_moved count.
 * getGlobal returns instance 0 of Global, getNodeCount gives how many node instances were read,
 * and getNode(i) returns one of them for its typed getters. Each constructor registers its child
 * definitions and keeps the base index it gets back, which every getter offsets by a fixed
 * position.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenmanEmUpdateSimulationGanttRequest extends Request, IValidable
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
    
    public Global getGlobal() throws InvalidRequest
    {
      return (Global)this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(0);
    }
  }
  
  public static class Global extends ExchangeStructure
  {
    private int nInitialComplexDefinition;
    
    protected Global(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName,bMandatory,bRepeatable);
      // Global registers a single complex definition, Node, so its base index plus 0 is the only
      // slot that both node accessors use.
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {new Node()};
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    
    public Global()
    {              
      this("Global",false,false);
      this.writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    public int getNodeCount() throws InvalidRequest
    {
      // Counts the instances under the Node definition; a caller loops from 0 to this count minus
      // one, so a count of 3 gives getNode(0), getNode(1) and getNode(2).
      return this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
    }
    
    public Node getNode(int nIndex) throws InvalidRequest
    {
      // Casts the instance at nIndex to Node; nIndex is expected to lie between 0 and
      // getNodeCount() minus one.
      return (Node)this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(nIndex);
    }
    
    public static class Node extends ExchangeStructure
    {
      private int nInitialSimpleDefinition;
      
      protected Node(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName,bMandatory,bRepeatable);
        // Seven variables in fixed order, offsets 0 to 6: id_simulation_detail, reference_date,
        // reference_value, generation_date, end_date, optimist_lock and days_moved. Only the id is
        // built with the extra true argument, and every getter below depends on this order.
        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {new ExchangeVariable_Long("id_simulation_detail","",true),new ExchangeVariable_Date("reference_date",""),new ExchangeVariable_Double("reference_value",""),new ExchangeVariable_Date("generation_date",""),new ExchangeVariable_Date("end_date",""),new ExchangeVariable_Long("optimist_lock",""),new ExchangeVariable_Long("days_moved","")};
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      
      public Node()
      {              
        // The top structure and Global pass false for both flags, whereas Node passes true as its
        // last argument.
        this("node",false,true);
        this.writeArranger(new StructureArrangerNudeImpl(this));
      }
      
      public Long getIdSimulationDetail() throws InvalidRequest
      {
        return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0],false);
      }
      
      public Date getReferenceDate() throws InvalidRequest
      {
        // Offsets 1, 3 and 4 hold Date variables and offset 2 holds a Double, so each getter's
        // cast matches the type of the variable created at that position.
        return (Date)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1],false);
      }
      
      public Double getReferenceValue() throws InvalidRequest
      {
        return (Double)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+2],false);
      }
      
      public Date getGenerationDate() throws InvalidRequest
      {
        return (Date)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+3],false);
      }
      
      public Date getEndDate() throws InvalidRequest
      {
        return (Date)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+4],false);
      }
      
      public Long getOptimistLock() throws InvalidRequest
      {
        return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+5],false);
      }
      
      public Long getDaysMoved() throws InvalidRequest
      {
        // Reads offset 6, the last entry of the array, returned as a Long like the other
        // whole-number fields.
        return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+6],false);
      }
    }
  }
  
  public Global getGlobal() throws InvalidRequest;
}
