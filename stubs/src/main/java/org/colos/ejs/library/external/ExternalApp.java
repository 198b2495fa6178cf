/*
 * Stand-in for the EJS library (org.colos.ejs.library.external), written for this project: an
 * external application that a model may be connected to. None can be connected here.
 */
package org.colos.ejs.library.external;

public interface ExternalApp {}
