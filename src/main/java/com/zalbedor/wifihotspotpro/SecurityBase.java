/*
 * Empty abstract base with no members; SecurityTypeHelper extends it.
 */
package com.zalbedor.wifihotspotpro;

public abstract class SecurityBase
{

}
