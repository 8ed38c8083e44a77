// Stand-in for Play Core's split-install service (Play Core's internals are not served).
package garteto.installservice

interface InstallService
