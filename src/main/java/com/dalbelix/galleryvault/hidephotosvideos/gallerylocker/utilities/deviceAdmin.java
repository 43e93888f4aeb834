package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities;

import android.app.admin.DeviceAdminReceiver;

/**
 * The device-admin receiver that uninstall protection activates (UninstallActivity,
 * NewEmailVerification and MainActivity name it as the admin component). It adds nothing to
 * DeviceAdminReceiver.
 */
public class deviceAdmin extends DeviceAdminReceiver {
}
