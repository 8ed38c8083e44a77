/*
 * Names the volume control coordinator type and adds no members to BaseNavCoordinator.
 */
package com.renlenex.studio.editor.video.navigationCordinator

interface ProjectVolumeControlNavCoordinator : BaseNavCoordinator
