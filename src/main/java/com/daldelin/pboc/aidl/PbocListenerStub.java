package com.daldelin.pboc.aidl;

/**
 * Base class of a PBOC listener living in this process: the service calls it back through the
 * binder that PbocListener.Stub provides (asInterface is inherited from it).
 */
public abstract class PbocListenerStub
  extends PbocListener.Stub
{
}
