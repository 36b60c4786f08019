// Stand-in for the Megvii licence SDK, which is not served here: what Manager needs of a licence manager.
package com.megvii.licensemanager;

public interface ILicenseManager {
    /**
     * Expiry time of the cached licence, or 0 when none is held.
     */
    long checkCachedLicense();
}
